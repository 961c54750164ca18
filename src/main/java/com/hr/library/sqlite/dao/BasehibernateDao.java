package com.hr.library.sqlite.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.hr.library.sqlite.table.TableInfo;

import java.lang.reflect.Field;
import java.util.Map;

public class BasehibernateDao<T> {
	private Class<?> clazz;
	private SQLiteDatabase db;
	private TableInfo tableInfo;

	public BasehibernateDao(Class<?> clazz, SQLiteDatabase db) {
		this.clazz = clazz;
		this.db = db;
		tableInfo = new TableInfo(clazz);
		createTable();
	}

	/**
	 * 建表（表不存在时）
	 */
	private void createTable() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableInfo.getTableName()).append(" (");
		String separator = "";
		for (Map.Entry<String, String> column : tableInfo.getColumnsType().entrySet()) {
			sql.append(separator).append(column.getKey()).append(' ').append(column.getValue());
			if (column.getKey().equals(tableInfo.getPrimaryColoum())) {
				sql.append(" PRIMARY KEY");
			}
			separator = ", ";
		}
		db.execSQL(sql.append(')').toString());
	}

	/**
	 * 插入一行；主键相同的行被替换。A null value is left out, so a null INTEGER key is generated.
	 */
	public long insert(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Map.Entry<String, String> column : tableInfo.getColumns().entrySet()) {
				Field field = clazz.getDeclaredField(column.getValue());
				field.setAccessible(true);
				Object value = field.get(entity);
				if (value instanceof Boolean) {
					values.put(column.getKey(), (Boolean) value);
				} else if (value != null) {
					values.put(column.getKey(), value.toString());
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return db.insertWithOnConflict(tableInfo.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
