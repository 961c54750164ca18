package com.hr.xiangxueche.bean;

/**
 * 教练的评价
 */
public class JiaoLianInfo {
	private String userName;
	private String content;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
