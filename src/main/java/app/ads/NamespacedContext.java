package app.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;

/**
 * A ContextWrapper that moves storage into a per-namespace area. Database, files, cache and
 * external directories get the subdirectory appended. SharedPreferences names get the prefix added
 * in front. All other Context calls go to the base context unchanged.
 */
final class NamespacedContext extends ContextWrapper {

	private final String prefix;
	private final String subdirectory;

	public NamespacedContext(Context base, String prefix, String subdirectory) {
		super(base);
		
		this.prefix = prefix;
		this.subdirectory = subdirectory;
	}

	@Override
	public final File getDatabasePath(String name) {
		// Takes the base database directory and appends the subdirectory. mkdirs creates it before
		// use; the other directory getters here do not create their directories.
		File dir = super.getDatabasePath(name).getParentFile();
		dir = new File(dir, subdirectory);
		dir.mkdirs();
		return new File(dir, name);
	}
	
	@Override
	public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
	    // The mode argument is ignored. The path comes from getDatabasePath, so the database lands
	    // inside the subdirectory.
	    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
	}
	
	@Override @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
	    // Uses the String-path overload so the DatabaseErrorHandler can be passed along. It needs
	    // API 11.
	    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
	}

	@Override
	public final File getFilesDir() {
		return new File(super.getFilesDir(), subdirectory);
	}

	@Override @TargetApi(Build.VERSION_CODES.FROYO)
	public final File getExternalFilesDir(String type) {
		return new File(super.getExternalFilesDir(type), subdirectory);
	}

	@Override
	public final File getCacheDir() {
		return new File(super.getCacheDir(), subdirectory);
	}

	@Override @TargetApi(Build.VERSION_CODES.FROYO)
	public final File getExternalCacheDir() {
		return new File(super.getExternalCacheDir(), subdirectory);
	}

	@Override
	public final SharedPreferences getSharedPreferences(String name, int mode) {
		// For example, prefix "game" with name "settings" opens preferences file "game:settings".
		// The same name under different prefixes never collides.
		return super.getSharedPreferences(prefix + ":" + name, mode);
	}
}
