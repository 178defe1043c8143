/*
 * Stores settings in one Android SharedPreferences instance and serves as the raw layer under
 * SignedSettings. Each write commits synchronously and, when backup is enabled, then notifies the
 * backup manager; reads go straight to the preferences. Methods that touch the preferences are
 * synchronized on the instance, the same lock SignedSettings holds, so its check-then-write
 * sequences do not interleave with other calls on this object.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dk.lantevik.androidapi8.BackupManagerHandler;
import dk.lantevik.androidapi8.BackupManagerInterface;
import dk.lantevik.androidapi8.VoidBackupManager;

public final class SharedPrefsSettings extends SignedSettings {
    private final Resources res;
    private final SharedPreferences prefs;
    private final BackupManagerInterface mBackupManager;
    private final boolean useBackupManager;
    private final String namespace;

    public SharedPrefsSettings(Context context, String namespace, SharedPreferences prefs, boolean useBackupManager) {
        this.namespace = namespace;
        this.res = context.getResources();
        this.prefs = prefs;
        this.useBackupManager = useBackupManager;
        // A VoidBackupManager fills the field when backup is off, although each dataChanged call
        // is also guarded by the flag.
        this.mBackupManager = useBackupManager ? new BackupManagerHandler(context, false) : new VoidBackupManager();
    }

    /**
     * Resolves the resource ids that SignedSettings uses as keys.
     */
    @Override protected final String getString(int id) {
        return res.getString(id);
    }

    @Override public final synchronized boolean contains(String name) {
        return prefs.contains(name);
    }

    @Override protected final synchronized void removeRaw(String name) {
        // Checking first avoids a commit and a backup notification for keys that are absent.
        if (contains(name)) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.remove(name);
            editor.commit();
            if (useBackupManager) mBackupManager.dataChanged();
        }
    }

    @Override public final synchronized void putString(String name, String value) {
        // A blank value such as "  " deletes the key through removeKey, which also drops its
        // signature key, instead of storing it; a null value throws NullPointerException here.
        if ("".equals(value.trim())) {
            removeKey(name);
        } else {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(name, value);
            // commit saves on the calling thread, so each put blocks until the preferences file is
            // written.
            editor.commit();
            if (useBackupManager) mBackupManager.dataChanged();
        }
    }

    @Override public final synchronized void putInt(String name, int value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.commit();
        if (useBackupManager) mBackupManager.dataChanged();
    }

    @Override public final synchronized void putLong(String name, long value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(name, value);
        editor.commit();
        if (useBackupManager) mBackupManager.dataChanged();
    }

    @Override public final synchronized void putFloat(String name, float value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(name, value);
        editor.commit();
        if (useBackupManager) mBackupManager.dataChanged();
    }

    @Override public final synchronized void putBoolean(String name, boolean value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        editor.commit();
        if (useBackupManager) mBackupManager.dataChanged();
    }

    @Override public final synchronized String getString(String name, String defaultValue) {
        return prefs.getString(name, defaultValue);
    }

    @Override public final synchronized int getInt(String name, int defaultValue) {
        return prefs.getInt(name, defaultValue);
    }

    @Override public final synchronized long getLong(String name, long defaultValue) {
        return prefs.getLong(name, defaultValue);
    }

    @Override public final synchronized float getFloat(String name, float defaultValue) {
        float val;
        try {
            val = prefs.getFloat(name, defaultValue);
        } catch (Exception e) {
            // The preferences throw ClassCastException when the key holds another type; the
            // rethrow adds the key name to the message.
            throw new RuntimeException("Error on key: " + name + " : " + e.getMessage(), e);
        }
        return val;
    }

    @Override public final synchronized boolean getBoolean(String name, boolean defaultValue) {
        return prefs.getBoolean(name, defaultValue);
    }

    @Override public final synchronized String toString() {
        // Lists every stored key and value, signature keys included.
        return prefs.getAll().toString();
    }

    @Override protected final String getNamespace() {
        // Appears in the invalid-signature log message of SignedSettings.
        return namespace;
    }
}
