/*
 * Keeps the texture libraries and render-object caches, and uploads whatever they hold pending
 * once per frame from the renderer. Each pass compares the stored quality with
 * Engine.textureQuality, and a change unloads all libraries so they reload at the new level. An
 * OutOfMemoryError unloads the libraries, releases memory and retries at a lower quality. When
 * Engine.reduceQuality reports no lower level, the error is rethrown.
 */
package app.ads;

import com.google.common.collect.Lists;

import dk.lantevik.opengl.TextureLibrary;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class TextureManager {

	List<RenderObjectCache> materials = Lists.newArrayListWithCapacity(5);
	List<TextureLibrary> libraries = Lists.newArrayListWithCapacity(5);

	final void addLibrary(final TextureLibrary lib) {
		libraries.add(lib);
	}

	final void addMaterial(final RenderObjectCache mat) {
		materials.add(mat);
	}

	/**
	 * Read once at construction; loadTextures updates it whenever the engine reports a different
	 * level.
	 */
	private int quality = Engine.textureQuality();

	private void unloadLibraries(final GL10 gl10) {
		for (int i = 0, size = libraries.size(); i < size; i++) {
			final TextureLibrary lib = libraries.get(i);
			lib.unloadTextures(gl10, true);
		}
	}

	/**
	 * Upload/reload libraries and materials. If an OOM occurrs during upload the library will be in a low quality
	 * state.
	 */
	public void loadTextures(final GL10 gl) {
		int currentQuality = 0;
		// The loop exits only by a complete upload pass or by rethrowing the error.
		while (true) {
			currentQuality = Engine.textureQuality();
			try {
				// Example: if quality was 2 and the engine now reports 1, every library is
				// unloaded first, so uploadDirty reloads them all at level 1.
				if (quality != currentQuality) {
					Logger.error("PriveMex", "Reduced texture quality due to memory size " + currentQuality);
					unloadLibraries(gl);
					quality = currentQuality;
				}
				for (int i = 0, size = libraries.size(); i < size; i++) {
					final TextureLibrary lib = libraries.get(i);
					lib.uploadDirty(gl);
				}
				for (int i = 0, size = this.materials.size(); i < size; i++) {
					final RenderObjectCache mat = this.materials.get(i);
					mat.loadAll(gl);
				}
				break;// successfully reloaded, rock on
			} catch (final OutOfMemoryError e) {
				unloadLibraries(gl);
				Engine.releaseMemory();
				if (Engine.reduceQuality()) {
					// downscale quality and retry
					if (AppInfo.flags.debugToasts) {
						// Shows currentQuality, the level read before reduceQuality lowered it.
						Engine.activity.runOnUiThread(new QualityToast(this, currentQuality));
					}
				} else {
					// at lowest quality, stop and rethrow
					throw e;
				}
			}
		}
	}
}
