/*
 * Supplies tag views for a TagFlowLayout from a list of GiftBean. Each call inflates a new
 * item_touxiang_type view, without reusing earlier ones, and sets its button text to the display
 * name of the item at that position.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.view.flowlayout.TagAdapter;
import com.myapp.happy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 标签可点击适配器
 */
public class MyTagAdapter extends TagAdapter<GiftBean> {
	private Context mCtx;

	public MyTagAdapter(Context context, List<GiftBean> datas) {
		super(datas);
		mCtx = context;
	}

	@Override
	public View getView(TagFlowLayout parent, int position, GiftBean o) {
		View view = LayoutInflater.from(mCtx).inflate(R.layout.item_touxiang_type, parent, false);
		Button btnGroup =(Button) view.findViewById(R.id.btn_group);
		btnGroup.setText(mTagDatas.get(position).getDisName());
		return view;
	}
}
