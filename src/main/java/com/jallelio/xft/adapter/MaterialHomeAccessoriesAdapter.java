/*
 * Fills the home accessories zone strip. HomeZoneAdapter does all the binding; this class only
 * maps each item's word to the caption and its getImage_250_250 URL to the image.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页辅料专区的横向广告
 */
public class MaterialHomeAccessoriesAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.Accessories> {

	public MaterialHomeAccessoriesAdapter(Context context, ArrayList<HomeAdvertModel.Other.Accessories> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.Accessories info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.Accessories info) {
		return info.getImage_250_250();
	}

}
