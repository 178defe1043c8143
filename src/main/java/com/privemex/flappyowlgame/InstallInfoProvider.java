/*
 * Answers any query with a read-only key, value and type table built from the app's own settings:
 * version code, last start time and best score. Every write operation does nothing, and settings
 * are initialized on demand because the provider can be queried without the game activity running.
 */
package com.privemex.flappyowlgame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import app.ads.AppInfo;
import app.ads.SharedPrefsSettings;

import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.resources.SettingsHolder;

/**
 * Provides some information about the installation.
 */

public class InstallInfoProvider extends ContentProvider {

    /**
     * Row order is fixed by addRow: key, value, then an integer type code.
     */
    public static final String[] COLUMNS = {"KEY", "VALUE", "TYPE"};

    @Override
    public boolean onCreate() {
        // Reports success with no setup; the settings are initialized lazily in query instead.
        return true;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
                      final String[] selectionArgs) {
        // No rows are ever changed; delete likewise reports zero and insert returns null.
        return 0;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return "";
    }

    /**
     * The uri, projection, selection and sort order are all ignored, and every call returns the
     * same three rows.
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder) {
        // make sure it is initialized
        FlappyActivity.initSettings(getContext());
        final SharedPrefsSettings preferences = SettingsHolder.getPrefs();
        getContext();

        // provide some information about the app state
        Log.w("GameStudio", "Accessed TD install provider " + AppInfo.getVersionCode(getContext()));
        final MatrixCursor matrixCursor = new MatrixCursor(COLUMNS);
        addRow(matrixCursor, "VersionCode", AppInfo.getVersionCode(getContext()));
        // Written by FlappyActivity.startGame; the value is 0 if the game has never started.
        addRow(matrixCursor, "LastStartTime", preferences.getLong("LastStart", 0L));
        addRow(matrixCursor, "Score", HighscorePreferenceManager.getGreatestScore());
        return matrixCursor;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    /**
     * Appends one row and derives its type code from the value's runtime class. For example, a
     * Long gets ColumnTypes.Long.ordinal(), which is 0, and an Integer gets 1. Any other type,
     * including null, throws.
     */
    private static void addRow(final MatrixCursor cursor, final String key, final Object value) {
        final MatrixCursor.RowBuilder rowBuilder = cursor.newRow();
        rowBuilder.add(key);
        rowBuilder.add(value);
        final int columnType;
        if (value instanceof Long) {
            columnType = ColumnTypes.Long.ordinal();
        }
        else if (value instanceof Integer) {
            columnType = ColumnTypes.Int.ordinal();
        }
        else if (value instanceof String) {
            columnType = ColumnTypes.String.ordinal();
        }
        else if (value instanceof Boolean) {
            columnType = ColumnTypes.Boolean.ordinal();
        }
        else if (value instanceof Float) {
            columnType = ColumnTypes.Float.ordinal();
        }
        else {
            throw new RuntimeException("error: " + value);
        }
        rowBuilder.add(Integer.valueOf(columnType));
    }

    /**
     * Readers decode the TYPE column by ordinal, so reordering these constants changes the codes.
     */
    public enum ColumnTypes {
        Long, Int, String, Boolean, Float
    }
}
