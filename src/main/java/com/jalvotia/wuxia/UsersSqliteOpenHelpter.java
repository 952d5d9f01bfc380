package com.jalvotia.wuxia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 记住的账号：users(name, pass)
 */
public class UsersSqliteOpenHelpter extends SQLiteOpenHelper {

	public UsersSqliteOpenHelpter(Context context, int version) {
		super(context, "users.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table users(name text, pass text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
