/*
 * Adds nothing to CateGoryAdapter: the constructor passes the context and TypeModel.Other list
 * unchanged to the parent.
 */
package com.jallelio.xft.adapter;

import android.content.Context;

import com.jallelio.xft.model.TypeModel;

import java.util.ArrayList;

/**
 * 选择类别对话框的一级类别，选中的一行高亮（同CateGoryAdapter）
 */
public class ReleaseTypeBackAdapter extends CateGoryAdapter {

	public ReleaseTypeBackAdapter(Context context, ArrayList<TypeModel.Other> list) {
		super(context, list);
	}

}
