/*
 * Holds a remote key/value configuration and the in-app message and version-expiry settings
 * derived from it. At construction it loads the last cached copy from local-only cloud prefs, or a
 * bundled resource when that gives nothing, and applyProperties derives the fields. Later,
 * OnlinePropertiesLoader calls applyProperties with downloaded values and marks the object
 * fetched. Most message keys carry a ".full" or ".trial" suffix chosen by the plus flag. Reads and
 * writes share this object's lock, and listeners are notified after each apply.
 */
package app.ads;

import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class OnlineProperties
{   
    public static volatile OnlineProperties instance;
    
    /**
     * -1 means no value was configured.
     */
    private int expiredVersionCode = -1;
    private int expiredVersionCodeWarning = -1;
    private int expiredVersionCodeReset = -1;
    public String expiredUrl = "";
    public String expiredTitle = "";
    public String expiredMessage = "";
    
    private String message = "";
    public String message2 = "";
    public String message2Url = "";
    public String message2ButtonName = "";
    private int messageNumber = -1;
    private boolean goToMarket = false;

    public final String fileName;
    private Properties properties;
    public long lastFetchTime;
    private final boolean full;

    private int minVersionCode = -1;
    /**
     * The message is shown only when the app's versionCode lies within min..max; MAX_VALUE leaves
     * no upper bound.
     */
    private int maxVersionCode = Integer.MAX_VALUE;
    
	/**
	 * Must be assigned before awaitLoaded runs while unfetched, because its worker is dereferenced
	 * there.
	 */
	public OnlinePropertiesLoader loader ;

    private final List<OnlinePropertiesListener> listeners = new ArrayList();
    
    
    /**
     * If the cache is empty or can't be parsed, parseProperties yields an empty set and the
     * resource string is used instead.
     */
    public OnlineProperties (Resources res, String fileName, int defaultResourceId, boolean plusVersion) {
        this.fileName = fileName;
        full = plusVersion;
	    lastFetchTime = CloudSettingsHolder.getInstance().get(CloudKeys.timestampKey).longValue();
        properties = parseProperties(CloudSettingsHolder.getInstance().get(CloudKeys.propertiesKey));
        if (properties.isEmpty()) {
            properties = parseProperties(res.getString(defaultResourceId));
        }
        applyProperties(properties);
    }
    
    /**
     * Calls onChanged at once, under the lock, so a listener added late still sees the current
     * values.
     */
    public synchronized final void addListener(OnlinePropertiesListener listener) {
        listeners.add(listener);
        listener.onChanged();
    }
    public synchronized final void clearListeners() {
        listeners.clear();
    }
    /**
     * An IOException during loading yields an empty set rather than a partial one.
     */
    private static Properties parseProperties(String source) {
        Properties prop = new Properties();
        ByteArrayInputStream input = new ByteArrayInputStream(source.getBytes());
        try {
            prop.load(input);
        } catch (IOException ex) {
            Logger.error("AppLog", "failed loading cached online properties", ex);
            prop = new Properties();
        }
        return prop;
    }

    /**
     * Waits up to five seconds for the loader's worker while holding this object's lock. A
     * timeout, an interruption or a failed fetch all return silently.
     */
    public synchronized final void awaitLoaded() {
        if (!fetched)
            try {
                loader.worker.get(5000, TimeUnit.MILLISECONDS);
            }
            catch (TimeoutException ex) {
            }
            catch (InterruptedException ex) {
            } catch (ExecutionException ex) {
            }
    }

    public synchronized final String getProperty(String key, String defVal) {
        return properties.getProperty(key, defVal);
    }

    /**
     * The loader sets this to true after every attempt, including a failed download.
     */
    private boolean fetched;

	public synchronized final boolean isFetched() {
        return fetched;
    }
    public synchronized final String getMessage() {
        return message;
    }
    public synchronized final  int getMessageNumber() {
        return messageNumber;
    }
    public synchronized final boolean isGoToMarket() {
        return goToMarket;
    }
    public synchronized final int getExpiredVersionCode() {
        return expiredVersionCode;
    }
    public synchronized final int getExpiredVersionCodeWarning() {
        return expiredVersionCodeWarning;
    }
    public synchronized final int readInt(final String key, final int def) {
        return readIntProperty(properties, key, def);
    }
    public synchronized final boolean readBoolean(final String key, final boolean def) {
        // Any nonzero integer counts as true. For example, "2" gives true, and a non-numeric value
        // falls back to def.
        return readIntProperty(properties, key, def ? 1 : 0) != 0;
    }
    public synchronized final int readIntOrMinusOne(final String key) {
        return readIntProperty(properties, key, -1);
    }

    public synchronized final void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    /**
     * Example: with full set, the message comes from "message.full". A missing goToMarket value
     * parses as false. The expiry codes use unsuffixed keys.
     */
    final void applyProperties(Properties p) {
		List<OnlinePropertiesListener> localListeners;
        synchronized(this) {
            this.properties = p;
            message = trimOrNull(p.getProperty("message" + (full ? ".full" : ".trial"), ""));
            message2 = trimOrNull(p.getProperty("message2" + (full ? ".full" : ".trial"), ""));
            message2Url = trimOrNull(p.getProperty("message2.url" + (full ? ".full" : ".trial"), ""));
            message2ButtonName = trimOrNull(p.getProperty("message2.buttonname" + (full ? ".full" : ".trial"), ""));
            messageNumber = readIntProperty(p, "messageNumber" + (full ? ".full" : ".trial"), -1);
            goToMarket = Boolean.parseBoolean(trimOrNull(p.getProperty("messageGoToMarket" + (full ? ".full" : ".trial"))));
            minVersionCode = readIntProperty(p, "messageMinVersionCode" + (full ? ".full" : ".trial"), -1);
            maxVersionCode = readIntProperty(p, "messageMaxVersionCode" + (full ? ".full" : ".trial"), Integer.MAX_VALUE);
            // Clears all message fields when the message is empty or the installed versionCode is
            // out of range, for example min 10 with versionCode 9. The expiry text is not cleared
            // here.
            if (message == null || "".equals(message) || minVersionCode > AppInfo.instance.versionCode || maxVersionCode < AppInfo.instance.versionCode) {
                message = "";
                message2 = "";
                message2ButtonName = "";
                message2Url = "";
                messageNumber = -1;
            }

            expiredTitle = trimOrNull(p.getProperty("expired.title" + (full ? ".full" : ".trial"), ""));
            expiredMessage = trimOrNull(p.getProperty("expired.message" + (full ? ".full" : ".trial"), ""));
            expiredUrl = trimOrNull(p.getProperty("expired.url" + (full ? ".full" : ".trial"), ""));

            expiredVersionCode = readIntProperty(p, "expiredVersionCode", -1);
            expiredVersionCodeWarning = readIntProperty(p, "expiredVersionCodeWarning", -1);
            expiredVersionCodeReset = readIntProperty(p, "expiredVersionCodeReset", -1);

			// Listeners are copied under the lock and called after it is released, so a callback
			// that adds or clears listeners doesn't disturb this loop.
			localListeners = new ArrayList(listeners);
        }
		for (OnlinePropertiesListener l : localListeners) {
			l.onChanged();
		}
    }

    /**
     * Absent or empty values give the default. The value is trimmed, so " 42 " gives 42, and an
     * unparsable value is logged in debug builds and then ignored.
     */
    private static int readIntProperty(Properties p, String key, int defaultValue) {
        final String property = p.getProperty(key);
        if (property != null && !"".equals(property)) {
            try {
                defaultValue = Integer.parseInt(property.trim());
            } catch (NumberFormatException e) {
                if (Logger.debugEnabled) {
                    Logger.error("AppLog", "Invalid value for online property: " + key + ", value was:" + property + ", defaultvalue="+defaultValue);
                }
            }
        }
        return defaultValue;
    }

    private static String trimOrNull(String s) {
        return s != null ? s.trim() : null;
    }
}
