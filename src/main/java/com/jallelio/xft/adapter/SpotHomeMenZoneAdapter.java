/*
 * Feeds men's-wear MemWear entries to HomeZoneAdapter, telling it to take each entry's caption
 * from getWord and its image string from the 250x250 field getImage_250_250.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页男装专区的横向广告
 */
public class SpotHomeMenZoneAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.MemWear> {

	public SpotHomeMenZoneAdapter(Context context, ArrayList<HomeAdvertModel.Other.MemWear> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.MemWear info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.MemWear info) {
		return info.getImage_250_250();
	}

}
