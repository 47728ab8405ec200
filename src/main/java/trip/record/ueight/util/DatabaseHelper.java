/*
 * Loads the app's bundled article data into DataModel objects. loadDataModels asks openDatabase
 * for a database on the App instance, reads the tuwenmodel table and maps its title, image,
 * content and miaoshu columns to setters. It closes the cursor and the database before returning.
 * openDatabase first copies lvyou.db out of assets when it is absent, then calls itself once to
 * open the copy.
 */
package trip.record.ueight.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import trip.record.ueight.App;
import trip.record.ueight.entity.DataModel;

public class DatabaseHelper {

    /**
     * Reads every row of tuwenmodel in cursor order. An empty table, or a database that could not
     * be opened, yields an empty list.
     */
    public static List<DataModel> loadDataModels() {
        DatabaseHelper databaseHelper = new DatabaseHelper();
        SQLiteDatabase db = databaseHelper.openDatabase(App.getInstance());
        if (db == null) {
            return new ArrayList<>();
        }
        Cursor cursor = db.rawQuery("select * from tuwenmodel", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                // Each of the four columns must exist: getColumnIndex returns -1 for a missing
                // one, and getString then fails.
                dataModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                dataModel.setImg(cursor.getString(cursor.getColumnIndex("image")));
                dataModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dataModel.setMiaoshu(cursor.getString(cursor.getColumnIndex("miaoshu")));
                list.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * On the first run, copies lvyou.db from assets into the app's databases dir and then reopens
     * it. Returns null if the copy fails, after removing the partial copy.
     */
    public SQLiteDatabase openDatabase(Context context) {
        String DB_PATH = context.getApplicationInfo().dataDir + "/databases";
        String DB_NAME = "lvyou.db";
        String filename = DB_PATH + "/" + DB_NAME;
        // 判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
        File file = new File(filename);
        // An existing file is opened as is, so a changed asset is not recopied while the old file
        // remains.
        if (file.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            return db;
        } else// 欲导入的数据库
        {
            // 创建目录
            File pathStr = new File(DB_PATH);
            Log.i("test", "pathStr=" + pathStr);
            // mkdir returns false when the directory already exists, and the copy goes ahead
            // either way.
            if (pathStr.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // 得到数据库的输入流
                is = context.getAssets().open(DB_NAME);
                Log.i("test", is + "");
                // 用输出流写到数据库目录
                fos = new FileOutputStream(file);
                // 创建byte数组 用于1KB写一次
                byte[] buffer = new byte[1024];
                int count = 0; // 循环写出
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // count bytes actually read.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush(); // 刷新缓冲区
                fos.close(); // 关闭流
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (fos != null) fos.close();
                    if (is != null) is.close();
                } catch (IOException ignored) {
                }
                // Without the delete, the next call would find the truncated file and take the
                // open branch.
                file.delete();
                return null;
            }
            // The copy now exists, so this call takes the first branch and the recursion ends
            // after one level.
            return this.openDatabase(context);
        }
    }
}
