package com.hr.xiangxueche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hr.xiangxueche.R;
import com.hr.xiangxueche.bean.JiaoLianInfo;

import java.util.List;

/**
 * 教练详情的评价列表
 */
public class JiaoLianXiangQingAdapter extends BaseAdapter {
	private Context context;
	private List<JiaoLianInfo> datas;

	public JiaoLianXiangQingAdapter(Context context, List<JiaoLianInfo> datas) {
		this.context = context;
		this.datas = datas;
	}

	public void onDataChange(List<JiaoLianInfo> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_jiaolian_pingjia, parent, false);
		}
		JiaoLianInfo info = datas.get(position);
		((TextView) convertView.findViewById(R.id.textView_pingjia_name)).setText(info.getUserName());
		((TextView) convertView.findViewById(R.id.textView_pingjia_content)).setText(info.getContent());
		return convertView;
	}
}
