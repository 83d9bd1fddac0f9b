/*
 * Feeds children's-shoe ChildrenShose entries to HomeZoneAdapter, telling it to take each entry's
 * caption from getWord and its image string from the 250x250 field getImage_250_250.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页童鞋专区的横向广告
 */
public class SpotHomeChildShoseAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.ChildrenShose> {

	public SpotHomeChildShoseAdapter(Context context, ArrayList<HomeAdvertModel.Other.ChildrenShose> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.ChildrenShose info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.ChildrenShose info) {
		return info.getImage_250_250();
	}

}
