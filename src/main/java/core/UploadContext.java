/*
 * Holds one static GL10 used for texture uploads, plus an upload hook. glContext is a plain static
 * field with no locking, and notifyUpload has an empty body.
 */
package core;

import app.ads.PatchSource;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL that textures are uploaded with. Set when the surface is created and kept between frames,
 * since textures are also created outside drawing.
 */
public final class UploadContext {

	public static GL10 glContext;

	/** Called after each texture level is uploaded. */
	public static void notifyUpload(final GL10 gl, final PatchSource texture, final int width, final int height, final int level, final boolean success) {
	}
}
