// Stands for the device's OpenGL ES 1.1 driver (GL10/GL11/GL11Ext): INSTANCE draws nothing, hands out ids and reports a GLES 1.1 driver.
package com.google.android.gles_jni;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/** The platform class of this name binds GL natively; EGL10's constants build instances of it. */
public class GLImpl {

	public static final String VERSION = "OpenGL ES-CM 1.1";
	public static final String RENDERER = "GL stand-in";
	public static final String EXTENSIONS = "GL_OES_draw_texture GL_OES_vertex_buffer_object GL_OES_generate_mipmap";
	public static final int MAX_TEXTURE_SIZE = 2048;

	private static final AtomicInteger nextId = new AtomicInteger(1);

	public static final GL INSTANCE = (GL) Proxy.newProxyInstance(GLImpl.class.getClassLoader(),
			new Class<?>[] { GL11.class, GL11Ext.class }, GLImpl::answer);

	private static Object answer(final Object proxy, final Method method, final Object[] args) {
		switch (method.getName()) {
		case "glGetString":
			switch ((Integer) args[0]) {
			case GL10.GL_VERSION:
				return VERSION;
			case GL10.GL_RENDERER:
				return RENDERER;
			case GL10.GL_VENDOR:
				return "stand-in";
			case GL10.GL_EXTENSIONS:
				return EXTENSIONS;
			default:
				return null;
			}
		case "glGetIntegerv":
			final int name = (Integer) args[0];
			// Only one slot is written, and every name but the two texture limits gives 0; a
			// driver fills every value a query has, such as four for GL_VIEWPORT.
			put(args, 0, name == GL10.GL_MAX_TEXTURE_SIZE ? MAX_TEXTURE_SIZE : name == GL10.GL_MAX_TEXTURE_UNITS ? 2 : 0);
			return null;
		case "glGenTextures":
		case "glGenBuffers":
			for (int i = 0; i < (Integer) args[0]; i++) {
				put(args, i, nextId.getAndIncrement());
			}
			return null;
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return RENDERER;
		default:
			// Any other call draws nothing and returns false, 0 or null, where a driver would
			// render and report real state.
			final Class<?> type = method.getReturnType();
			if (type == boolean.class) {
				return false;
			}
			return type == int.class ? (Object) 0 : null;
		}
	}

	/** Writes value at slot i of the int[] (from its offset) or IntBuffer (from its position) in args[1]. */
	private static void put(final Object[] args, final int i, final int value) {
		if (args[1] instanceof int[]) {
			((int[]) args[1])[(Integer) args[2] + i] = value;
		} else {
			final IntBuffer buffer = (IntBuffer) args[1];
			buffer.put(buffer.position() + i, value);
		}
	}
}
