/*
 * Stores download tasks in one SQLite table and keeps every record it has saved or read in the
 * live map by id. saveDownInfoDetail inserts and caches, updateDownInfoDetail writes a record's
 * current fields back, deleteDownInfoDetail removes row and cache entry, and query builds objects
 * only for ids not yet cached. All database work goes through one shared instance whose writing
 * and querying methods are synchronized.
 */
package com.sollevia.app.longdatv.cacheutil;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Download records in SQLite. A record read twice is the same object, so the listener a list row
 * sets on it is the one HttpDownManager reports to.
 */
public class DbUtils extends SQLiteOpenHelper {

    private static final String TABLE = "down_info";
    private static DbUtils instance;
    /**
     * Id to record; entries leave only through deleteDownInfoDetail.
     */
    private final Map<Long, DownInfoDetailData> live = new HashMap<>();

    private DbUtils() {
        // Database file down_info.db at schema version 1.
        super(App.getContext(), "down_info.db", null, 1);
    }

    public static synchronized DbUtils getInstance() {
        if (instance == null) {
            // The first call needs the App to exist, as the constructor takes App.getContext().
            instance = new DbUtils();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: query selects all columns and reads them by index 0 to 10 in this
        // order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER, vod_id INTEGER,"
                + " vodid INTEGER, title TEXT, icon_url TEXT, url TEXT, save_path TEXT, current_length INTEGER,"
                + " total_length INTEGER, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void saveDownInfoDetail(DownInfoDetailData data) {
        // insert returns the new row id, or -1 if it fails; that id becomes the record's id and
        // its cache key.
        data.setId(getWritableDatabase().insert(TABLE, null, values(data)));
        live.put(data.getId(), data);
    }

    public synchronized void updateDownInfoDetail(DownInfoDetailData data) {
        // Writes every column but id from the object's current fields.
        getWritableDatabase().update(TABLE, values(data), "id = ?", new String[]{String.valueOf(data.getId())});
    }

    public synchronized void deleteDownInfoDetail(DownInfoDetailData data) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(data.getId())});
        live.remove(data.getId());
    }

    /**
     * Not synchronized itself; the private query it calls is.
     */
    public List<DownInfoDetailData> getDownInfoDetailByParentId(int parentId) {
        return query("parent_id = ?", new String[]{String.valueOf(parentId)});
    }

    public List<DownInfoDetailData> getDownInfoDetailAll() {
        return query(null, null);
    }

    private synchronized List<DownInfoDetailData> query(String where, String[] args) {
        List<DownInfoDetailData> list = new ArrayList<>();
        // Rows come back in id order; the cursor closes when the block ends.
        try (Cursor c = getReadableDatabase().query(TABLE, null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                // A cached record is returned as is, so its in-memory fields, such as a
                // currentLength a running download has advanced, win over the row.
                DownInfoDetailData data = live.get(c.getLong(0));
                if (data == null) {
                    data = new DownInfoDetailData();
                    data.setId(c.getLong(0));
                    data.setParentId(c.getInt(1));
                    data.setVod_id(c.getInt(2));
                    data.setVodid(c.getInt(3));
                    data.setTitle(c.getString(4));
                    data.setIconUrl(c.getString(5));
                    data.setUrl(c.getString(6));
                    data.setSavePath(c.getString(7));
                    data.setCurrentLength(c.getLong(8));
                    data.setTotalLength(c.getLong(9));
                    data.setStateInte(c.getInt(10));
                    live.put(data.getId(), data);
                }
                list.add(data);
            }
        }
        return list;
    }

    /**
     * id is left out, so insert lets AUTOINCREMENT assign it and update never changes it.
     */
    private ContentValues values(DownInfoDetailData data) {
        ContentValues v = new ContentValues();
        v.put("parent_id", data.getParentId());
        v.put("vod_id", data.getVod_id());
        v.put("vodid", data.getVodid());
        v.put("title", data.getTitle());
        v.put("icon_url", data.getIconUrl());
        v.put("url", data.getUrl());
        v.put("save_path", data.getSavePath());
        v.put("current_length", data.getCurrentLength());
        v.put("total_length", data.getTotalLength());
        v.put("state", data.getStateInte());
        return v;
    }
}
