/*
 * Holds a class's table name, primary key column and two column maps, all filled once in the
 * constructor from TableUtils.extratToTableInfo. Getters expose them, and only the table name can
 * be reset.
 */
package com.hr.library.sqlite.table;

import java.util.List;
import java.util.Map;

public class TableInfo {

	private String tableName;
	private String primaryKey;

	private Map<String, String> columns;
	private Map<String, String> columnsType;

	/**
	 * 构造表结构数据对象
	 */
	public TableInfo(Class<?> clazz) {
		// Relies on position: index 0 is the table name, 1 the primary key, and 2 and 3 the two
		// maps, so the casts fail if that order changes.
		List<Object> tableInfo=TableUtils.extratToTableInfo(clazz);
		tableName=(String)tableInfo.get(0);
		primaryKey=(String)tableInfo.get(1);
		columns=(Map<String, String>)tableInfo.get(2);
		columnsType=(Map<String, String>)tableInfo.get(3);
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Map<String, String> getColumns() {
		return columns;
	}

	public Map<String, String> getColumnsType() {
		return columnsType;
	}

	public String getPrimaryColoum() {
		return primaryKey;
	}

}
