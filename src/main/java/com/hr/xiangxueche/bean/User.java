package com.hr.xiangxueche.bean;

import com.hr.library.sqlite.annotation.Column;
import com.hr.library.sqlite.annotation.Id;
import com.hr.library.sqlite.annotation.Table;

/**
 * 用户
 */
@Table(name = "user")
public class User {
	@Id
	private int id;
	@Column
	private String name;
	@Column
	private String mobile;
	/** 角色，2为学员 */
	@Column
	private int role;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}
}
