/*
 * Runs a GLSurfaceView's render loop on its own thread. UI-thread callers such as onPause,
 * onResume, the surface and resize callbacks and requestExitAndWait set flags under the shared
 * GlThreadManager monitor, notify, and wait until the loop acknowledges. guardedRun waits on the
 * same monitor and decides which EGL objects to create or tear down. It then leaves the lock to
 * run queued events, create the surface and call the renderer. EGL setup goes through the view's
 * config chooser and its context and surface factories, and the view is held weakly, so a
 * collected view skips the renderer calls. When run ends, the manager marks the thread exited,
 * which releases every waiting caller.
 */
package app.ads;

import static android.opengl.GLSurfaceView.RENDERMODE_CONTINUOUSLY;
import static android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY;

import android.opengl.GLDebugHelper;

import dk.lantevik.opengl.GLSurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView's render thread: it owns the EGL display, context and window surface, and calls
 * the view's renderer once a surface of non-zero size exists and a frame is due (always in
 * RENDERMODE_CONTINUOUSLY, on requestRender in RENDERMODE_WHEN_DIRTY). All state is guarded by the
 * shared GlThreadManager.
 */
public final class GlThread extends Thread {

	private static final String TAG = "GlThread";

	private final WeakReference<GLSurfaceView> viewRef;
	private final GlThreadManager manager = GLSurfaceView.getThreadManager();
	private final ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();

	/**
	 * Set only by GlThreadManager.threadExiting; every waiting caller checks it, so none stays
	 * blocked once the loop has ended.
	 */
	boolean exited;
	private boolean shouldExit, requestPaused, paused, hasSurface, surfaceIsBad, waitingForSurface;
	private boolean haveEglContext, haveEglSurface, finishedCreatingEglSurface;
	/**
	 * sizeChanged and requestRender start true, so the first ready surface gets a size callback
	 * and a frame.
	 */
	private boolean sizeChanged = true, requestRender = true, renderComplete;
	private int width, height;
	private int renderMode = RENDERMODE_CONTINUOUSLY;

	private EGL10 egl;
	private EGLDisplay eglDisplay;
	private EGLConfig eglConfig;
	private EGLContext eglContext;
	private EGLSurface eglSurface;

	public GlThread(final WeakReference<GLSurfaceView> viewRef) {
		this.viewRef = viewRef;
	}

	@Override
	public void run() {
		setName("GlThread " + getId());
		try {
			guardedRun();
		} catch (final InterruptedException e) {
			// fall through and exit
		} finally {
			// Sits in finally, so waiters are released even when the loop throws.
			manager.threadExiting(this);
		}
	}

	private void guardedRun() throws InterruptedException {
		try {
			GL10 gl = null;
			GlConfig config = null;
			// These locals carry the decisions made under the lock to the work after it, so EGL
			// creation and renderer calls run without holding the monitor.
			boolean createEglContext = false, createEglSurface = false, createGl = false, lostEglContext = false;
			boolean resized = false, wantRenderNotification = false, doRenderNotification = false;
			int w = 0, h = 0;
			Runnable event = null;
			while (true) {
				synchronized (manager) {
					while (true) {
						if (shouldExit) {
							return;
						}
						// Queued events run one per pass, outside the lock and before any state
						// change or frame.
						if (!eventQueue.isEmpty()) {
							event = eventQueue.remove(0);
							break;
						}
						boolean pausing = false;
						// pausing is true only on the transition into pause, so the teardown below
						// happens once per pause.
						if (paused != requestPaused) {
							pausing = requestPaused;
							paused = requestPaused;
							manager.notifyAll();
						}
						// After EGL_CONTEXT_LOST both the surface and the context are destroyed,
						// and the readyToDraw branch creates them again on a later pass.
						if (lostEglContext) {
							stopEglSurfaceLocked();
							stopEglContextLocked();
							lostEglContext = false;
						}
						if (pausing) {
							stopEglSurfaceLocked();
							final GLSurfaceView view = viewRef.get();
							// The context survives a pause only when the view still exists and
							// asks to preserve it.
							if (view == null || !GLSurfaceView.isPreserveContextOnPause(view)) {
								stopEglContextLocked();
							}
						}
						// With the surface gone, the EGL surface is destroyed before
						// waitingForSurface is reported, which is what onSurfaceDestroyed waits
						// for; surfaceIsBad is cleared so the next surface gets a fresh try.
						if (!hasSurface && !waitingForSurface) {
							stopEglSurfaceLocked();
							waitingForSurface = true;
							surfaceIsBad = false;
							manager.notifyAll();
						}
						if (hasSurface && waitingForSurface) {
							waitingForSurface = false;
							manager.notifyAll();
						}
						// Set one pass after a resize frame has been swapped, which releases
						// onWindowResize's wait.
						if (doRenderNotification) {
							doRenderNotification = false;
							renderComplete = true;
							manager.notifyAll();
						}
						if (readyToDraw()) {
							if (!haveEglContext) {
								// startEgl throws if the display or context cannot be set up, and
								// that ends run.
								config = startEgl();
								haveEglContext = true;
								createEglContext = true;
								manager.notifyAll();
							}
							// A new surface also needs a new GL object and a size callback to the
							// renderer.
							if (haveEglContext && !haveEglSurface) {
								haveEglSurface = true;
								createEglSurface = true;
								createGl = true;
								resized = true;
							}
							if (haveEglSurface) {
								// width and height are copied into w and h under the lock, the
								// window surface is recreated at the new size, and a render
								// notification is requested once the frame has been swapped.
								if (sizeChanged) {
									resized = true;
									w = width;
									h = height;
									wantRenderNotification = true;
									createEglSurface = true;
									sizeChanged = false;
								}
								// requestRender is cleared before the lock is released, so a
								// request made during this frame triggers another one.
								requestRender = false;
								manager.notifyAll();
								break;
							}
						}
						// An interrupt here throws InterruptedException, which run catches before
						// it exits.
						manager.wait();
					}
				}

				if (event != null) {
					event.run();
					event = null;
					continue;
				}
				// On failure createEglSurface stays set and surfaceIsBad keeps readyToDraw false,
				// so the next attempt waits for a new surface; onSurfaceCreated waits on
				// finishedCreatingEglSurface.
				if (createEglSurface) {
					final boolean created = createEglSurface();
					synchronized (manager) {
						finishedCreatingEglSurface = true;
						surfaceIsBad = !created;
						manager.notifyAll();
					}
					if (!created) {
						continue;
					}
					createEglSurface = false;
				}
				if (createGl) {
					gl = createGl();
					createGl = false;
				}
				// With the view collected the renderer is skipped, but the buffers are still
				// swapped.
				final GLSurfaceView view = viewRef.get();
				if (view != null) {
					final Renderer renderer = GLSurfaceView.getRenderer(view);
					// onSurfaceCreated runs once per new context, always before onSurfaceChanged
					// and onDrawFrame.
					if (createEglContext) {
						renderer.onSurfaceCreated(gl, config);
						createEglContext = false;
					}
					if (resized) {
						renderer.onSurfaceChanged(gl, w, h);
						resized = false;
					}
					renderer.onDrawFrame(gl);
				}
				// EGL_CONTEXT_LOST is handled at the top of the next pass, and any other failure
				// marks the surface bad until a new one arrives.
				final int swapError = egl.eglSwapBuffers(eglDisplay, eglSurface) ? EGL10.EGL_SUCCESS : egl.eglGetError();
				if (swapError == EGL11.EGL_CONTEXT_LOST) {
					lostEglContext = true;
				} else if (swapError != EGL10.EGL_SUCCESS) {
					Logger.warn(TAG, "eglSwapBuffers failed: " + swapError);
					synchronized (manager) {
						surfaceIsBad = true;
						manager.notifyAll();
					}
				}
				if (wantRenderNotification) {
					doRenderNotification = true;
					wantRenderNotification = false;
				}
			}
		} finally {
			// However the loop ends, the surface and then the context are released under the lock.
			synchronized (manager) {
				stopEglSurfaceLocked();
				stopEglContextLocked();
			}
		}
	}

	/**
	 * Initializes the default display, then asks the view's chooser for a config and its factory
	 * for a context. The returned GlConfig holds the config's red, green, blue, alpha, depth and
	 * stencil sizes. If the view has been collected, it returns null and creates no context.
	 */
	private GlConfig startEgl() {
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if (eglDisplay == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(eglDisplay, new int[2])) {
			throw new RuntimeException("eglInitialize failed: " + egl.eglGetError());
		}
		final GLSurfaceView view = viewRef.get();
		if (view == null) {
			eglConfig = null;
			eglContext = null;
			return null;
		}
		eglConfig = GLSurfaceView.getEGLConfigChooser(view).chooseConfig(egl, eglDisplay);
		eglContext = GLSurfaceView.getEGLContextFactory(view).createContext(egl, eglDisplay, eglConfig);
		if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
			eglContext = null;
			throw new RuntimeException("createContext failed: " + egl.eglGetError());
		}
		final int[] value = new int[1];
		// One scratch array is reused for every attribute query.
		return new GlConfig(ComponentSizeChooser.attrib(egl, eglDisplay, eglConfig, EGL10.EGL_RED_SIZE, value),
				ComponentSizeChooser.attrib(egl, eglDisplay, eglConfig, EGL10.EGL_GREEN_SIZE, value),
				ComponentSizeChooser.attrib(egl, eglDisplay, eglConfig, EGL10.EGL_BLUE_SIZE, value),
				ComponentSizeChooser.attrib(egl, eglDisplay, eglConfig, EGL10.EGL_ALPHA_SIZE, value),
				ComponentSizeChooser.attrib(egl, eglDisplay, eglConfig, EGL10.EGL_DEPTH_SIZE, value),
				ComponentSizeChooser.attrib(egl, eglDisplay, eglConfig, EGL10.EGL_STENCIL_SIZE, value));
	}

	/**
	 * Any previous surface is destroyed first, so a resize replaces it. The method returns false
	 * with eglSurface null when the view is gone or creation fails; a failed eglMakeCurrent also
	 * returns false but keeps the surface.
	 */
	private boolean createEglSurface() {
		destroyEglSurface();
		final GLSurfaceView view = viewRef.get();
		if (view != null) {
			eglSurface = GLSurfaceView.getEGLWindowSurfaceFactory(view).createWindowSurface(egl, eglDisplay, eglConfig, view.getHolder());
		}
		if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
			eglSurface = null;
			Logger.warn(TAG, "createWindowSurface failed: " + egl.eglGetError());
			return false;
		}
		if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
			Logger.warn(TAG, "eglMakeCurrent failed: " + egl.eglGetError());
			return false;
		}
		return true;
	}

	/**
	 * The view's GlWrapper is applied first and the error-checking debug wrapper goes around it.
	 * The final cast needs the result to still implement GL10.
	 */
	private GL10 createGl() {
		GL gl = eglContext.getGL();
		final GLSurfaceView view = viewRef.get();
		if (view != null) {
			final GlWrapper wrapper = GLSurfaceView.getGLWrapper(view);
			if (wrapper != null) {
				gl = wrapper.wrap(gl);
			}
			if ((GLSurfaceView.getDebugFlags(view) & GLDebugHelper.CONFIG_CHECK_GL_ERROR) != 0) {
				gl = GLDebugHelper.wrap(gl, GLDebugHelper.CONFIG_CHECK_GL_ERROR, null);
			}
		}
		return (GL10) gl;
	}

	private void destroyEglSurface() {
		if (eglSurface != null) {
			// Unbinds the surface and context from this thread before the surface is destroyed.
			egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			final GLSurfaceView view = viewRef.get();
			if (view != null) {
				GLSurfaceView.getEGLWindowSurfaceFactory(view).destroySurface(egl, eglDisplay, eglSurface);
			}
			eglSurface = null;
		}
	}

	/**
	 * Callers hold the manager monitor, and haveEglSurface keeps the surface from being destroyed
	 * twice.
	 */
	private void stopEglSurfaceLocked() {
		if (haveEglSurface) {
			haveEglSurface = false;
			destroyEglSurface();
		}
	}

	/**
	 * Also terminates the display, so the next startEgl initializes it again, and wakes the
	 * waiters that watch haveEglContext.
	 */
	private void stopEglContextLocked() {
		if (haveEglContext) {
			haveEglContext = false;
			final GLSurfaceView view = viewRef.get();
			if (eglContext != null && view != null) {
				GLSurfaceView.getEGLContextFactory(view).destroyContext(egl, eglDisplay, eglContext);
			}
			eglContext = null;
			egl.eglTerminate(eglDisplay);
			eglDisplay = null;
			manager.notifyAll();
		}
	}

	private boolean ableToDraw() {
		return haveEglContext && haveEglSurface && readyToDraw();
	}

	private boolean readyToDraw() {
		// A frame needs an unpaused, good surface of positive size; in RENDERMODE_WHEN_DIRTY it
		// also needs a pending requestRender.
		return !paused && hasSurface && !surfaceIsBad && width > 0 && height > 0 && (requestRender || renderMode == RENDERMODE_CONTINUOUSLY);
	}

	/**
	 * Restores the interrupt flag instead of throwing, so each caller's wait loop goes on to
	 * recheck its own condition.
	 */
	private void await() {
		try {
			manager.wait();
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void setRenderMode(final int renderMode) {
		// Accepts only the range from RENDERMODE_WHEN_DIRTY to RENDERMODE_CONTINUOUSLY.
		if (renderMode < RENDERMODE_WHEN_DIRTY || renderMode > RENDERMODE_CONTINUOUSLY) {
			throw new IllegalArgumentException("renderMode");
		}
		synchronized (manager) {
			this.renderMode = renderMode;
			manager.notifyAll();
		}
	}

	public int getRenderMode() {
		synchronized (manager) {
			return renderMode;
		}
	}

	public void requestRender() {
		synchronized (manager) {
			requestRender = true;
			manager.notifyAll();
		}
	}

	/**
	 * Waits until the loop has noticed the surface and cleared waitingForSurface, or has finished
	 * creating the EGL surface, or has exited.
	 */
	public void onSurfaceCreated() {
		synchronized (manager) {
			hasSurface = true;
			finishedCreatingEglSurface = false;
			manager.notifyAll();
			while (waitingForSurface && !finishedCreatingEglSurface && !exited) {
				await();
			}
		}
	}

	/**
	 * Waits until the loop has destroyed the EGL surface and set waitingForSurface, so the window
	 * surface is not released while EGL still uses it.
	 */
	public void onSurfaceDestroyed() {
		synchronized (manager) {
			hasSurface = false;
			manager.notifyAll();
			while (!waitingForSurface && !exited) {
				await();
			}
		}
	}

	public void onPause() {
		synchronized (manager) {
			requestPaused = true;
			manager.notifyAll();
			// Returns once the loop has applied the pause, which also tears down the EGL surface.
			while (!exited && !paused) {
				await();
			}
		}
	}

	public void onResume() {
		synchronized (manager) {
			requestPaused = false;
			requestRender = true;
			renderComplete = false;
			manager.notifyAll();
			// Waits until the loop has left the paused state or a render notification has arrived.
			while (!exited && paused && !renderComplete) {
				await();
			}
		}
	}

	public void onWindowResize(final int w, final int h) {
		synchronized (manager) {
			width = w;
			height = h;
			sizeChanged = true;
			requestRender = true;
			renderComplete = false;
			// On the render thread itself the flags are set without waiting, because the thread
			// cannot wait on its own loop.
			if (Thread.currentThread() == this) {
				return;
			}
			manager.notifyAll();
			// Waits for the resized frame only while the thread can draw, so it never blocks on a
			// paused or surfaceless thread.
			while (!exited && !paused && !renderComplete && ableToDraw()) {
				await();
			}
		}
	}

	/** Regaining focus redraws the view, which may have been covered. */
	public void onWindowFocusChanged(final boolean hasFocus) {
		if (hasFocus) {
			requestRender();
		}
	}

	/**
	 * Blocks until run has finished and threadExiting has set exited.
	 */
	public void requestExitAndWait() {
		synchronized (manager) {
			shouldExit = true;
			manager.notifyAll();
			while (!exited) {
				await();
			}
		}
	}

	/**
	 * Events run on the render thread in the order they were queued, before the next frame.
	 */
	public void queueEvent(final Runnable r) {
		if (r == null) {
			throw new IllegalArgumentException("r must not be null");
		}
		synchronized (manager) {
			eventQueue.add(r);
			manager.notifyAll();
		}
	}
}
