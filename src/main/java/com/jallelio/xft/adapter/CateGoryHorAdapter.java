/*
 * Binds categories for a horizontal strip, taking every behaviour unchanged from
 * CateGoryGridAdapter, including layout and image loading.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.TypeModel;

import java.util.ArrayList;

/**
 * 首页横向的类别条（同CateGoryGridAdapter）
 */
public class CateGoryHorAdapter extends CateGoryGridAdapter {

	public CateGoryHorAdapter(Context context, ArrayList<TypeModel.Other> list) {
		super(context, list);
	}

}
