package com.hr.base.network;

import com.hr.base.bean.Page;

import java.util.List;
import java.util.Map;

/**
 * A request calls onRequest when it starts, then onSuccess or onFailed.
 */
public interface HttpAPIResponser {
	/**
	 * 获取请求参数
	 * @return
	 */
	Map<String, Object> getRequestParams();
	/**
	 * 请求开始时调用
	 */
	void onRequest();

	/**
	 * 请求成功时调用
	 *
	 * @param obj
	 * @param datas
	 * @param page
	 */
	void onSuccess(Object obj, List<?> datas, Page page, String rcode, String rinfo);
	
	/**
	 * 请求失败时调用
	 * @param e
	 */
	void onFailed(Exception e);
}
