/*
 * Maps source names to PatchSource entries and creates an entry the first time a source is asked
 * for. obtain never returns null, get returns null for an unknown source, and values is a live
 * view of the map.
 */
package app.ads;

import dk.lantevik.opengl.TextureLibrary;

import java.util.Collection;
import java.util.HashMap;

/** The textures of one library by source name. */
public final class TextureCache {

	private final HashMap<String, PatchSource> entries;

	public TextureCache(final int capacity) {
		entries = new HashMap<String, PatchSource>(capacity);
	}

	/** The entry for source, made empty if there is none yet. */
	public final PatchSource obtain(final TextureLibrary library, final String source) {
		// The library is used only when the entry is first made; a later call with another library
		// returns the existing entry.
		PatchSource entry = entries.get(source);
		if (entry == null) {
			entry = new PatchSource(library);
			entries.put(source, entry);
		}
		return entry;
	}

	public final PatchSource get(final String source) {
		return entries.get(source);
	}

	public final Collection<PatchSource> values() {
		return entries.values();
	}
}
