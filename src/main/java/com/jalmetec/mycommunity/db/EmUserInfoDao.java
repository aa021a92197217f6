/*
 * Stores and looks up a nickname and photo for each chat user id in the info table of the SQLite
 * database opened by EmuserInfoOpenHelper. add inserts a new row, update rewrites the rows
 * matching an id, and queryInfo reads them back as a ChatRoomMemberInfo. The table has no unique
 * constraint on emuserid, so repeated add calls for one id leave several rows.
 */
package com.jalmetec.mycommunity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalmetec.mycommunity.bean.ChatRoomMemberInfo;

public class EmUserInfoDao {
    private EmuserInfoOpenHelper emuserInfoOpenHelper;

    public EmUserInfoDao(Context context){
        emuserInfoOpenHelper = new EmuserInfoOpenHelper(context);
    }

    public boolean add(String emUserId, String nickName, String photo) {
        SQLiteDatabase sqLiteDatabase = emuserInfoOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("emuserid", emUserId);
        values.put("nickname",nickName);
        values.put("photo",photo);
        long rowId = sqLiteDatabase.insert("info", null, values);
        // insert reports failure as row id -1 instead of throwing.
        if(rowId == -1){
            return false;
        }else{
            return true;
        }
    }

    public boolean update(String emUserId, String nickName, String photo) {
        SQLiteDatabase sqLiteDatabase = emuserInfoOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("nickname",nickName);
        values.put("photo",photo);
        // number counts the matched rows; 0 means no row has this id and nothing changed.
        int number = sqLiteDatabase.update("info", values, "emuserid=?", new String[]{emUserId});
        if(number == 0){
            return false;
        }else{
            return true;
        }
    }

    public ChatRoomMemberInfo queryInfo(String emUserId){
        SQLiteDatabase sqLiteDatabase = emuserInfoOpenHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("info", new String[]{"nickname","photo"}, "emuserid=?", new String[]{emUserId}, null, null, null);
        // An unknown id yields null, not an empty object.
        if(cursor.getCount() == 0){
            cursor.close();
            return null;
        }else{
            String nickname = null;
            String photo = null;
            // When several rows share one id, the values of the last row the cursor returns win.
            while(cursor.moveToNext()){
                nickname = cursor.getString(0);
                photo = cursor.getString(1);
            }
            ChatRoomMemberInfo chatRoomMemberInfo = new ChatRoomMemberInfo(nickname,photo);
            cursor.close();
            sqLiteDatabase.close();
            return chatRoomMemberInfo;
        }
    }
}
