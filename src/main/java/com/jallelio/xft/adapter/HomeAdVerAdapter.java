/*
 * Passes advertisement entries straight to HighStoreAdapter and adds no behaviour of its own, so
 * rows render exactly as there.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.AdverModel;

import java.util.ArrayList;

/**
 * 首页广告列表（同HighStoreAdapter）
 */
public class HomeAdVerAdapter extends HighStoreAdapter {

	public HomeAdVerAdapter(Context context, ArrayList<AdverModel.Other> mData) {
		super(context, mData);
	}

}
