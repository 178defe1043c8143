/*
 * Fetches the online properties on a background task and hands them to the owning
 * OnlineProperties, which updates its fields and listeners. On success, the text and the fetch
 * time are cached for the next start. The owner is marked fetched whether or not the download
 * worked.
 */
package app.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * compute downloads the file; onResult applies and caches it.
 */
public final class OnlinePropertiesLoader extends BackgroundTask {
	final OnlineProperties owner;

	public OnlinePropertiesLoader(OnlineProperties owner) {
	    this.owner = owner;
    }

	@Override
    protected final Object compute(Object... args) {
        // Only the first argument is used, as the URL.
        return fetchProperties((String[]) args);
    }
	@Override
	protected final void onResult(final Object result) {
		Properties prop = (Properties) result;
        // A null result means the download failed; the cache and timestamp stay as they were.
        if (prop != null) {
			owner.applyProperties(prop);
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    try {
			    prop.store(out, null);
			    out.flush();
			    // This is the text the OnlineProperties constructor reads on the next start.
			    CloudSettingsHolder.getInstance().set(CloudKeys.propertiesKey, out.toString());
			    owner.lastFetchTime = System.currentTimeMillis();
			    CloudSettingsHolder.getInstance().set(CloudKeys.timestampKey, owner.lastFetchTime);
		    } catch (IOException ex) {
			    Logger.error("AppLog", "failed loading cached online properties", ex);
		    }
	    }
		owner.setFetched(true);
    }

	/**
	 * Network IOExceptions return null silently, and other exceptions are logged only when debug
	 * logging is on.
	 */
	private static Properties fetchProperties(String... urls) {
		Properties result = null;
		try {
			Thread.currentThread().setName("NetworkThreadPoolExecutor-OnlineProp");
			result = downloadProperties(urls[0]);
		} catch (final IOException ioex) {
			// network errors are ignored
		} 
        catch (final Exception ex)
		{
            if (Logger.debugEnabled) {
                Logger.error("AppLog", "Error ocurred fetching online-property file", ex);
            }
		}
		return result;
	}

    private static Properties downloadProperties(final String url) throws IOException {
        final URL myURL = new URL(url);
        Properties properties = new Properties();
	    final InputStream openStream = myURL.openStream();
	    try {
		    properties.load(openStream);
	    } finally {
		    openStream.close();
	    }

        return properties;
    }

}
