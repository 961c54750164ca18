/*
 * Shows a list of JiaoLianInfo entries on a title-less screen. onCreate looks up the ListView,
 * builds a list of two identical hard-coded entries, and then hands that list to an adapter.
 * initView must run before showList, because showList attaches the adapter to listView.
 */
package com.hr.xiangxueche.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.hr.xiangxueche.R;
import com.hr.xiangxueche.adapter.JiaoLianXiangQingAdapter;
import com.hr.xiangxueche.bean.JiaoLianInfo;

import java.util.ArrayList;
import java.util.List;

public class JiaoLianXiangQingActivity extends Activity {
	private Context context=this;
	ListView listView;
	private List<JiaoLianInfo> datas;
	JiaoLianInfo info;
	private JiaoLianXiangQingAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, because Android rejects feature requests
		// once content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_jiaolianxiangqing);
		initView();
		setdatas();
		showList(datas);
	}

	/**
	 * The first call creates the adapter and attaches it. Later calls pass the new list to the
	 * existing adapter instead of replacing it.
	 */
	private void showList(List<JiaoLianInfo> datas) {
		if (adapter==null) {
			adapter=new JiaoLianXiangQingAdapter(context, datas);
			listView.setAdapter(adapter);
		}else {
			adapter.onDataChange(datas);
		}
	}

	private void setdatas() {
		datas=new ArrayList<JiaoLianInfo>();
		for (int i = 0; i < 2; i++) {
			// A new object is built on each pass, so the two list entries are separate objects
			// rather than one shared object.
			info=new JiaoLianInfo();
			info.setUserName("刘诗诗");
			info.setContent("公司的环境的搜的，京哈SD卡上课了打扫房间俩垃圾坑");
			datas.add(info);
		}
	}

	private void initView() {
		listView=findViewById(R.id.listView_jiaolian_pingjia);
	}
}
