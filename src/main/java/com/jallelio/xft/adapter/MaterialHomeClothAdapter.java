/*
 * Fills the home cloth zone strip by telling HomeZoneAdapter to use each item's word as the
 * caption and its getImage_250_250 URL as the image.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页布料专区的横向广告
 */
public class MaterialHomeClothAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.Cloth> {

	public MaterialHomeClothAdapter(Context context, ArrayList<HomeAdvertModel.Other.Cloth> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.Cloth info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.Cloth info) {
		return info.getImage_250_250();
	}

}
