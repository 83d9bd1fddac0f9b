/*
 * Binds category entries for a horizontal strip, reusing CateGoryGridAdapter's counting, image
 * loading and view recycling without changes.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.TypeModel;

import java.util.ArrayList;

/**
 * 采购商首页横向的类别条（同CateGoryGridAdapter）
 */
public class BuyerCateGoryHorAdapter extends CateGoryGridAdapter {

	public BuyerCateGoryHorAdapter(Context context, ArrayList<TypeModel.Other> list) {
		super(context, list);
	}

}
