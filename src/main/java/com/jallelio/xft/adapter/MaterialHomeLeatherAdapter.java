/*
 * Fills the home leather zone strip. Binding and recycling come from HomeZoneAdapter; here each
 * item's word becomes the caption and getImage_250_250 the image.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页革料专区的横向广告
 */
public class MaterialHomeLeatherAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.Leather> {

	public MaterialHomeLeatherAdapter(Context context, ArrayList<HomeAdvertModel.Other.Leather> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.Leather info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.Leather info) {
		return info.getImage_250_250();
	}

}
