/*
 * Gives access to a bundled city database. On construction it copies the raw resource location
 * into the app files directory as city.db, unless that file already exists. Each query then opens
 * the file, reads matching rows of the City table into Cities objects and closes it again. getCity
 * matches on belong_code and getBelongCode matches on city_name. The copy runs in the constructor,
 * so it finishes before any query on the same instance.
 */
package com.talvonia.tryshopping.ui.pub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Closeables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CityHelper {
    public final static String DB_NAME = "city.db";
    private Context context;

    public CityHelper(Context context){
        this.context = context;
        init();
    }

    private void init() {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            String dbPath = context.getFilesDir() + "/" + DB_NAME;
            // An existing city.db is kept as it is, so the raw resource is copied only when the
            // file is absent.
            if (!new File(dbPath).exists()) {
                is = context.getResources().openRawResource(R.raw.location);
                fos = new FileOutputStream(dbPath);
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns the number of bytes it filled, up to 1024, or -1 at the end of the
                // stream; only the filled part is written out.
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
            }
        } catch (IOException e) {
            // Errors are logged and a partly written file is removed, and a failed copy does not stop construction.
            Timber.e("%s", e);
            if (fos != null) {
                Closeables.closeQuietly(fos);
                new File(context.getFilesDir() + "/" + DB_NAME).delete();
            }
        } finally {
            // This runs on every path, including the one where the file already existed and both
            // streams are still null.
            Closeables.closeQuietly(fos);
            Closeables.closeQuietly(is);
        }
    }

    public List<Cities> getCity(int belongCode) {
        List<Cities> cities = new ArrayList<>();
        // The database is opened and closed within each call, so no connection is held between
        // queries.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir() + "/" + DB_NAME, null);
        // The ? placeholder binds belongCode as an argument instead of pasting it into the SQL
        // text.
        Cursor cursor = database.query("City", new String[]{"city_code", "belong_code", "city_name"}, "belong_code=?", new String[]{String.valueOf(belongCode)}, null, null, null);
        // moveToFirst returns false on an empty result, so no match gives an empty list, never
        // null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int code = cursor.getInt(cursor.getColumnIndex("city_code"));
                String name = cursor.getString(cursor.getColumnIndex("city_name"));
                int b = cursor.getInt(cursor.getColumnIndex("belong_code"));
                cities.add(new Cities(code, b, name));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        database.close();
        return cities;
    }

    /**
     * Returns every row whose city_name equals name exactly, each with its own belong code; a name
     * shared by several rows gives several entries.
     */
    public List<Cities> getBelongCode(String name){
        List<Cities> cities = new ArrayList<>();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir() + "/" + DB_NAME, null);
        Cursor cursor = database.query("City", new String[]{"city_code", "belong_code", "city_name"}, "city_name=?", new String[]{name}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int code = cursor.getInt(cursor.getColumnIndex("city_code"));
                String n = cursor.getString(cursor.getColumnIndex("city_name"));
                int b = cursor.getInt(cursor.getColumnIndex("belong_code"));
                cities.add(new Cities(code, b, n));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        database.close();
        return cities;
    }
}
