/*
 * Feeds women's-shoe WomemShose entries to HomeZoneAdapter, telling it to take each entry's
 * caption from getWord and its image string from the 250x250 field getImage_250_250.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页女鞋专区的横向广告
 */
public class SpotHomeWoMenShoseAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.WomemShose> {

	public SpotHomeWoMenShoseAdapter(Context context, ArrayList<HomeAdvertModel.Other.WomemShose> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.WomemShose info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.WomemShose info) {
		return info.getImage_250_250();
	}

}
