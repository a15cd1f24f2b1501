/*
 * Keeps user rows (account and password) in a SQLite table named user and reads, finds and deletes
 * them through one database handle held in a static field. open() must run before any query or
 * delete, and close() releases the handle and clears the field. Because the field is static, every
 * instance shares whichever handle was opened last.
 */
package com.weldatra.paysdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class UserDao {

    private SdkDbHelper helper;//创建数据库的帮助类
    /**
     * Static, so closing through one instance leaves every other instance without a database until
     * open() runs again.
     */
    private static SQLiteDatabase database;//创建数据库对象
    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    public void open(){
        helper = new SdkDbHelper(context,"sdk.db",null,1);
        // Falls back to a readable handle when a writable one cannot be opened.
        try {
            database = helper.getWritableDatabase();
        } catch (SQLiteException ex) {
            database = helper.getReadableDatabase();
        }
    }

    public void close(){
        if (database != null) {
            database.close();
        }
        database = null;
    }

    /**
     * 查询所有用户
     */
    public UserInfo[] getAllUsers(){
        Cursor mCur = null;
        try {
            mCur =database.query("user",new String[]{"_id", "account", "password"},null,null,null,null,null);
        }catch (Exception e){
            e.printStackTrace();
        }

        // A failed query leaves the cursor null, so the caller gets null rather than an exception.
        return cursorToUsers(mCur);
    }

    /**
     * 查找用户
     */
    public UserInfo findUser(String account){
        // Unlike getAllUsers, a query failure here is not caught and reaches the caller.
        UserInfo[] users = cursorToUsers(database.query("user",
                new String[]{"_id", "account", "password"},
                "account=?",
                new String[]{account},null,null,null));

        // When several rows share an account, only the first row in cursor order is returned.
        return users != null && 0 < users.length? users[0]: null;
    }

    public long deleteUser(String account){
        // Returns the number of rows removed, which is zero if no account matched.
        return database.delete("user","account = ?", new String[]{account});
    }

    /**
     * 得到一个用户的列表
     */
    private UserInfo[] cursorToUsers(Cursor cursor) {

        // Stays null for a null or empty cursor, so callers see null and never an empty array.
        UserInfo[] userInfoArr = null;
        if(cursor != null){
            int num = cursor.getCount();
            if(num != 0 && cursor.moveToFirst()){
                userInfoArr = new UserInfo[num];
                for(int i=0; i<num ;i++){
                    UserInfo userInfo = new UserInfo();
                    // Index 0 is _id because it is the first column in every projection passed to
                    // this method.
                    userInfo.id = cursor.getInt(0);
                    userInfo.account = cursor.getString(cursor.getColumnIndex("account"));
                    userInfo.password = cursor.getString(cursor.getColumnIndex("password"));

                    userInfoArr[i] = userInfo;

                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return userInfoArr;
    }
}
