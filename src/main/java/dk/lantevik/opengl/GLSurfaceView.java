package dk.lantevik.opengl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ads.BuildInfo;
import app.ads.ComponentSizeChooser;
import app.ads.DefaultContextFactory;
import app.ads.DefaultWindowSurfaceFactory;
import app.ads.EglConfigChooser;
import app.ads.EglContextFactory;
import app.ads.EglWindowSurfaceFactory;
import app.ads.GlThread;
import app.ads.GlThreadManager;
import app.ads.GlWrapper;
import app.ads.Renderer;
import app.ads.StrictSizeChooser;

import java.lang.ref.WeakReference;

/**
 * A SurfaceView that renders OpenGL ES content on its own render thread.
 * Set a renderer with setRenderer, and forward the pause and resume of the
 * hosting activity to onPause and onResume.
 */
public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private static final int sdkVersion = BuildInfo.sdkVersion;
	/** True on API level 16 and below. */
	private static final boolean legacySdk = sdkVersion <= Build.VERSION_CODES.JELLY_BEAN;
	/**
	 * One thread manager is shared by the render threads of every instance.
	 */
	private static final GlThreadManager threadManager = new GlThreadManager();

	/** The render thread only holds this view through a weak reference. */
	private final WeakReference<GLSurfaceView> weakSelf = new WeakReference<GLSurfaceView>(this);

	private EglConfigChooser configChooser;
	private EglContextFactory contextFactory;
	private EglWindowSurfaceFactory surfaceFactory;
	private GlWrapper glWrapper;
	private int debugFlags;
	private int clientVersion;
	private boolean preserveContextOnPause;
	private GlThread glThread;
	private Renderer renderer;
	private boolean detached;

	public static boolean isPreserveContextOnPause(GLSurfaceView view) {
		return view.preserveContextOnPause;
	}

	public static Renderer getRenderer(GLSurfaceView view) {
		return view.renderer;
	}

	public GLSurfaceView(Context context) {
		super(context);
		configureHolder();
	}

	public GLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		configureHolder();
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Also covers a view collected while still attached.
			if (glThread != null) {
				// Stop the render thread if it is still running
				glThread.requestExitAndWait();
			}
		} finally {
			super.finalize();
		}
	}

	private void configureHolder() {
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		// API level 4 and below set the GPU surface type; levels 5 to 8 ask for RGB_565; later
		// levels keep the holder's default format.
		if (sdkVersion <= Build.VERSION_CODES.DONUT) {
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		} else if (sdkVersion <= Build.VERSION_CODES.FROYO) {
			holder.setFormat(PixelFormat.RGB_565);
		}
	}

	/**
	 * Set the wrapper for the GL object that is passed to the renderer.
	 * Call this before setRenderer.
	 *
	 * @param glWrapper the new wrapper
	 */
	public void setGLWrapper(GlWrapper glWrapper) {
		this.glWrapper = glWrapper;
	}

	/**
	 * Set the debug flags to use on this view.
	 * Call this before setRenderer.
	 *
	 * @param debugFlags the debug flags
	 */
	public void setDebugFlags(int debugFlags) {
		this.debugFlags = debugFlags;
	}

	/**
	 * Control whether the EGL context is preserved when the view is paused
	 * and resumed.
	 *
	 * @param preserveOnPause preserve the EGL context when paused
	 */
	public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
		this.preserveContextOnPause = preserveOnPause;
	}

	/**
	 * Set the renderer associated with this view and start the render thread.
	 * May only be called once for an instance.
	 *
	 * @param renderer the renderer to use to perform OpenGL drawing.
	 */
	public void setRenderer(Renderer renderer) {
		// Choosers and factories left unset fall back to RGB565 with depth and the default context
		// and window surface factories.
		ensureRendererNotSet();
		if (this.configChooser == null) {
			this.configChooser = new ComponentSizeChooser(this, 5, 6, 5, 0, true);
		}
		if (this.contextFactory == null) {
			this.contextFactory = new DefaultContextFactory(this, null);
		}
		if (this.surfaceFactory == null) {
			this.surfaceFactory = new DefaultWindowSurfaceFactory(null);
		}
		this.renderer = renderer;
		// The thread starts at once, and the EGL setters throw from here on, so every setting must
		// be in place before this call.
		glThread = new GlThread(weakSelf);
		glThread.start();
	}

	public void setEGLContextFactory(EglContextFactory factory) {
		ensureRendererNotSet();
		this.contextFactory = factory;
	}

	public void setEGLWindowSurfaceFactory(EglWindowSurfaceFactory factory) {
		ensureRendererNotSet();
		this.surfaceFactory = factory;
	}

	/**
	 * Set the config chooser to use for this view. Must be called before
	 * setRenderer.
	 *
	 * @param configChooser the config chooser
	 */
	public void setEGLConfigChooser(EglConfigChooser configChooser) {
		ensureRendererNotSet();
		this.configChooser = configChooser;
	}

	/**
	 * Configure a config chooser with an RGB565 pixel format.
	 *
	 * @param needDepth whether the chosen config should have a depth buffer
	 */
	public void setEGLConfigChooser(boolean needDepth) {
		// Uses 5, 6 and 5 bits for red, green and blue, with no alpha.
		setEGLConfigChooser(new ComponentSizeChooser(this, 5, 6, 5, 0, needDepth));
	}

	/**
	 * Configure the config chooser.
	 *
	 * @param redSize
	 * @param greenSize
	 * @param blueSize
	 * @param alphaSize
	 * @param needDepth
	 */
	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, boolean needDepth) {
		setEGLConfigChooser(new ComponentSizeChooser(this, redSize, greenSize, blueSize, alphaSize, needDepth));
	}

	/**
	 * Configure the config chooser. Same as setEGLConfigChooser, but uses StrictSizeChooser
	 * instead.
	 *
	 * @param redSize
	 * @param greenSize
	 * @param blueSize
	 * @param alphaSize
	 * @param stencilSize
	 * @param depthSize
	 */
	public void setEGLConfigChooserStrict(int redSize, int greenSize, int blueSize, int alphaSize, int stencilSize, int depthSize) {
		setEGLConfigChooser(new StrictSizeChooser(this, redSize, greenSize, blueSize, alphaSize, stencilSize, depthSize));
	}

	/**
	 * Set the EGL context client version. Must be called before setRenderer.
	 *
	 * @param clientVersion The EGLContext client version to choose
	 */
	public void setEGLContextClientVersion(int clientVersion) {
		ensureRendererNotSet();
		this.clientVersion = clientVersion;
	}

	/**
	 * Set the rendering mode of the render thread.
	 *
	 * @param renderMode the render mode
	 */
	public void setRenderMode(int renderMode) {
		// glThread is created in setRenderer, so this and the other calls forwarded to it need a
		// renderer set first.
		glThread.setRenderMode(renderMode);
	}

	public final void onPause() {
		glThread.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		glThread.onSurfaceCreated();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		glThread.onSurfaceDestroyed();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		glThread.onWindowResize(w, h);
	}

	public final void onResume() {
		glThread.onResume();
	}

	/**
	 * Request that the surface is rendered.
	 */
	public final void requestRender() {
		glThread.requestRender();
	}

	/**
	 * Queue a runnable to be run on the GL rendering thread.
	 * Must not be called before a renderer has been set.
	 *
	 * @param r the runnable to be run on the GL rendering thread.
	 */
	public final void queueEvent(Runnable r) {
		glThread.queueEvent(r);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		glThread.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The thread was stopped in onDetachedFromWindow, so after a detach a new one is started,
		// keeping a non-default render mode. Nothing happens before a renderer is set.
		if (detached && (renderer != null)) {
			int renderMode = android.opengl.GLSurfaceView.RENDERMODE_CONTINUOUSLY;
			if (glThread != null) {
				renderMode = glThread.getRenderMode();
			}
			glThread = new GlThread(weakSelf);
			if (renderMode != android.opengl.GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
				glThread.setRenderMode(renderMode);
			}
			glThread.start();
		}
		// detached starts false, so the first attach never creates a second thread.
		detached = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		if (glThread != null) {
			// Blocks until the render thread exits, before the view leaves its window.
			glThread.requestExitAndWait();
		}
		detached = true;
		super.onDetachedFromWindow();
	}

	private void ensureRendererNotSet() {
		// glThread, not renderer, marks setRenderer as done. setGLWrapper and setDebugFlags skip
		// this check.
		if (glThread != null) {
			throw new IllegalStateException("setRenderer has already been called for this instance.");
		}
	}

	public static int getEGLContextClientVersion(GLSurfaceView view) {
		return view.clientVersion;
	}

	public static EglConfigChooser getEGLConfigChooser(GLSurfaceView view) {
		return view.configChooser;
	}

	public static EglContextFactory getEGLContextFactory(GLSurfaceView view) {
		return view.contextFactory;
	}

	public static int getSdkVersion() {
		return sdkVersion;
	}

	public static EglWindowSurfaceFactory getEGLWindowSurfaceFactory(GLSurfaceView view) {
		return view.surfaceFactory;
	}

	public static GlThreadManager getThreadManager() {
		return threadManager;
	}

	public static GlWrapper getGLWrapper(GLSurfaceView view) {
		return view.glWrapper;
	}

	public static int getDebugFlags(GLSurfaceView view) {
		return view.debugFlags;
	}

	public static boolean isLegacySdk() {
		return legacySdk;
	}

}
