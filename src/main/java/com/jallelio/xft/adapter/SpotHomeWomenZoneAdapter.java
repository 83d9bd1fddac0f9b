/*
 * Feeds women's-wear WomemWear entries to HomeZoneAdapter, telling it to take each entry's caption
 * from getWord and its image string from the 250x250 field getImage_250_250.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页女装专区的横向广告
 */
public class SpotHomeWomenZoneAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.WomemWear> {

	public SpotHomeWomenZoneAdapter(Context context, ArrayList<HomeAdvertModel.Other.WomemWear> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.WomemWear info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.WomemWear info) {
		return info.getImage_250_250();
	}

}
