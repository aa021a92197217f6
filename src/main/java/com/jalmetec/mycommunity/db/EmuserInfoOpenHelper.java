/*
 * Creates the emuserInfo.db SQLite database at version 1. On first open it also creates the info
 * table, with an autoincrement _id plus emuserid, nickname and photo text columns that
 * EmUserInfoDao reads and writes.
 */
package com.jalmetec.mycommunity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EmuserInfoOpenHelper extends SQLiteOpenHelper{

    /**
     * 参数：1 上下文 2 数据库名字 3 null 4 数据库版本
     * @param context
     */
    public EmuserInfoOpenHelper(Context context) {
        super(context, "emuserInfo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建info表
        sqLiteDatabase.execSQL("create table info(_id integer primary key autoincrement,emuserid varchar(100),nickname varchar(15),photo varchar(100))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
