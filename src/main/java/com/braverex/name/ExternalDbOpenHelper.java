/*
 * Copies a prebuilt SQLite file from the app's assets into its database directory, then opens that
 * copy directly instead of going through SQLiteOpenHelper's create and upgrade path.
 * createDataBase has to run before openDataBase, because OPEN_READWRITE without a create flag
 * needs the file to exist already. close shuts the handle that openDataBase kept, then the
 * helper's own database. onCreate and onUpgrade are empty, so the version passed in leads to no
 * schema work.
 */
package com.braverex.name;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a ready-made database shipped in assets: createDataBase copies assets/dbName into the
 * app's database path once, openDataBase opens that copy.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	private static final String TAG = "ExternalDbOpenHelper";
	private final Context context;
	private final String dbName;
	private SQLiteDatabase database;

	public ExternalDbOpenHelper(Context context, String dbName, int version) {
		super(context, dbName, null, version);
		this.context = context;
		this.dbName = dbName;
	}

	public void createDataBase() {
		File dbFile = context.getDatabasePath(dbName);
		// An existing file is never overwritten, so a device keeps its first copy even if the
		// asset changes.
		if (dbFile.exists()) {
			return;
		}
		// Makes the databases directory first, since it may not exist before any database has been
		// opened.
		dbFile.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(dbName);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int length;
			// Copies in 8 KB chunks until read signals the end of the asset.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			// The exception is logged and not thrown, so callers of this method get no sign that
			// the copy failed.
			Log.e(TAG, "copy database: " + e.getMessage(), e);
		}
	}

	/**
	 * Keeps the handle in a field so that close can release it later.
	 */
	public SQLiteDatabase openDataBase() {
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(dbName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		return database;
	}

	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
