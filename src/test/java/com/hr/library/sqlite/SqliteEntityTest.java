package com.hr.library.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hr.library.sqlite.annotation.Column;
import com.hr.library.sqlite.annotation.Id;
import com.hr.library.sqlite.annotation.OneToMany;
import com.hr.library.sqlite.annotation.Table;
import com.hr.library.sqlite.dao.BasehibernateDao;
import com.hr.library.sqlite.table.TableInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteEntityTest {

	@Table(name = "lesson")
	static class Lesson {
		@Id(name = "_id")
		Integer id;
		@Column(name = "title")
		String name;
		@Column
		double price;
		@OneToMany
		List<Lesson> parts;
		String note;
	}

	@Test
	public void annotationsGiveTheTable() {
		TableInfo info = new TableInfo(Lesson.class);
		assertEquals("lesson", info.getTableName());
		assertEquals("_id", info.getPrimaryColoum());
		assertEquals("{_id=id, title=name, price=price}", info.getColumns().toString());
		assertEquals("{_id=INTEGER, title=TEXT, price=REAL}", info.getColumnsType().toString());
	}

	@Test
	public void objectsBecomeRowsAndAKeyReplacesItsRow() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		BasehibernateDao<Lesson> dao = new BasehibernateDao<Lesson>(Lesson.class, db);
		Lesson lesson = new Lesson();
		lesson.name = "倒车入库";
		lesson.price = 9.5;
		dao.insert(lesson);
		dao.insert(lesson);
		lesson.id = 1;
		lesson.name = "侧方停车";
		dao.insert(lesson);
		Cursor cursor = db.rawQuery("SELECT _id, title, price FROM lesson ORDER BY _id", null);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			rows.append(cursor.getInt(0)).append(' ').append(cursor.getString(1)).append(' ').append(cursor.getDouble(2)).append(';');
		}
		cursor.close();
		assertEquals("1 侧方停车 9.5;2 倒车入库 9.5;", rows.toString());
	}
}
