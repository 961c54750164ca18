package com.hr.xiangxueche.db;

import com.hr.base.db.BaseDBManager;
import com.hr.xiangxueche.bean.User;

public class UserDBManager extends BaseDBManager<User> {
	private static UserDBManager manager;

	private UserDBManager() {
		super(User.class);
	}

	public static UserDBManager getManager() {
		if (manager == null) {
			manager = new UserDBManager();
		}
		return manager;
	}

	public void insert(User user) {
		mBeanDao.insert(user);
	}
}
