/*
 * Feeds accessory-zone Part entries to HomeZoneAdapter, telling it to take each entry's caption
 * from getWord and its image string from the 250x250 field getImage_250_250.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页配件专区的横向广告
 */
public class SpotHomeAccessonesAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.Part> {

	public SpotHomeAccessonesAdapter(Context context, ArrayList<HomeAdvertModel.Other.Part> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.Part info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.Part info) {
		return info.getImage_250_250();
	}

}
