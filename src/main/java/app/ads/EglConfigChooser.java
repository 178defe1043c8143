/*
 * Single-method strategy; ComponentSizeChooser is one implementation and throws
 * IllegalArgumentException when nothing fits.
 */
package app.ads;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Picks the EGL config of a GL view's surface. */
public interface EglConfigChooser {

	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
