/*
 * Base class for per-entity database managers. Each instance opens its own writable SQLite
 * database through DatabaseHelper while fields initialise, and wraps it in a BasehibernateDao for
 * the given class. close closes the database and nulls each reference.
 */
package com.hr.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hr.library.sqlite.dao.BasehibernateDao;
import com.hr.xiangxueche.app.MyApplication;

public abstract class BaseDBManager<T> {
	/** 上下文对象 */
	Context _context = MyApplication.getInstance();
	private DatabaseHelper mDatabaseHelper = new DatabaseHelper(_context, getDatabaseName());
	private SQLiteDatabase mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();

	/**
	 * Field initialisers call this before any subclass constructor body runs, so an override must
	 * not read subclass fields.
	 */
	public String getDatabaseName() {
		return "xiangxueche.db";
	}
	protected BasehibernateDao<T> mBeanDao;
	public BaseDBManager(Class<?> cls) {
		mBeanDao = new BasehibernateDao<T>(cls, mSQLiteDatabase);
	}
	public void close() {
		_context = null;
		mDatabaseHelper = null;
		mSQLiteDatabase.close();
		mSQLiteDatabase = null;

		// After close, mBeanDao is null, so any later DAO use by a subclass throws
		// NullPointerException.
		mBeanDao = null;
	}

}
