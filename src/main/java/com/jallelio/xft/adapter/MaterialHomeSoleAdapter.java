/*
 * Fills the home sole zone strip by mapping each item's word to HomeZoneAdapter's caption and its
 * getImage_250_250 URL to the image.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页鞋底专区的横向广告
 */
public class MaterialHomeSoleAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.Sole> {

	public MaterialHomeSoleAdapter(Context context, ArrayList<HomeAdvertModel.Other.Sole> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.Sole info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.Sole info) {
		return info.getImage_250_250();
	}

}
