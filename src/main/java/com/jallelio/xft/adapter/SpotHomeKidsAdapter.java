/*
 * Feeds children's-wear ChildrenWear entries to HomeZoneAdapter, telling it to take each entry's
 * caption from getWord and its image string from the 250x250 field getImage_250_250.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页童装专区的横向广告
 */
public class SpotHomeKidsAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.ChildrenWear> {

	public SpotHomeKidsAdapter(Context context, ArrayList<HomeAdvertModel.Other.ChildrenWear> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.ChildrenWear info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.ChildrenWear info) {
		return info.getImage_250_250();
	}

}
