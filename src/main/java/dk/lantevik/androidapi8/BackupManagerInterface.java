/*
 * One-method abstraction so callers can either notify backup or do nothing.
 */
package dk.lantevik.androidapi8;

public interface BackupManagerInterface {
    void dataChanged();
}
