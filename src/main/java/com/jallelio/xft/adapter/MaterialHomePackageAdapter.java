/*
 * Fills the home package zone strip. HomeZoneAdapter handles the views, and this class only picks
 * each item's word for the caption and getImage_250_250 for the image.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页包装专区的横向广告
 */
public class MaterialHomePackageAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.Package> {

	public MaterialHomePackageAdapter(Context context, ArrayList<HomeAdvertModel.Other.Package> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.Package info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.Package info) {
		return info.getImage_250_250();
	}

}
