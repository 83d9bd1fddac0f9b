/*
 * Feeds men's-shoe MemShose entries to HomeZoneAdapter, telling it to take each entry's caption
 * from getWord and its image string from the 250x250 field getImage_250_250.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页男鞋专区的横向广告
 */
public class SpotHomeMenShoseAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.MemShose> {

	public SpotHomeMenShoseAdapter(Context context, ArrayList<HomeAdvertModel.Other.MemShose> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.MemShose info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.MemShose info) {
		return info.getImage_250_250();
	}

}
