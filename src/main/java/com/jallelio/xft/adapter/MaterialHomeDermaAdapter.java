/*
 * Fills the home derma zone strip. Only the caption and image lookups are defined here: getWord
 * and getImage_250_250 on each item.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页真皮专区的横向广告
 */
public class MaterialHomeDermaAdapter extends HomeZoneAdapter<HomeAdvertModel.Other.Derma> {

	public MaterialHomeDermaAdapter(Context context, ArrayList<HomeAdvertModel.Other.Derma> list) {
		super(context, list);
	}

	@Override
	String getWord(HomeAdvertModel.Other.Derma info) {
		return info.getWord();
	}

	@Override
	String getImage(HomeAdvertModel.Other.Derma info) {
		return info.getImage_250_250();
	}

}
