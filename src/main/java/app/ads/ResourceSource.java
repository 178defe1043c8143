package app.ads;

import java.io.InputStream;

/**
 * A named resource that can list names and open an InputStream for reading.
 */
public interface ResourceSource {
	String getName();
	String[] listNames();
	InputStream open();
}
