/*
 * Adds nothing to CateGoryAdapter: its one constructor hands the context and category list
 * straight to the parent.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.TypeModel;

import java.util.ArrayList;

/**
 * 选择类别对话框的二级类别（同CateGoryAdapter，不选中）
 */
public class ReleaseTypeAdapter extends CateGoryAdapter {

	public ReleaseTypeAdapter(Context context, ArrayList<TypeModel.Other> list) {
		super(context, list);
	}

}
