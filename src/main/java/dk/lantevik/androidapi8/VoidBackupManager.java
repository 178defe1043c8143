/*
 * Implementation whose dataChanged does nothing, so callers can call it unconditionally.
 */
package dk.lantevik.androidapi8;

/**
 * Used when the settings are not backed up.
 */
public final class VoidBackupManager implements BackupManagerInterface {
    @Override
    public void dataChanged() {
    }
}
