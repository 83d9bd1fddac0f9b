/*
 * Fills the home raw material zone strip. The views come from HomeZoneAdapter, and each item's
 * word and getImage_250_250 URL supply the caption and the picture.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页原料专区的横向广告
 */
public class MaterialHomeRawAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.RawMaterial> {

	public MaterialHomeRawAdapter(Context context, ArrayList<HomeAdvertModel.Other.RawMaterial> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.RawMaterial info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.RawMaterial info) {
		return info.getImage_250_250();
	}

}
