package app.ads;

/**
 * A shared static lock object.
 */
public final class LockHolder {
	/**
	 * One object per class loader. Every caller of getLock synchronizes on it.
	 */
	private static final Object lock = new Object();
	static Object getLock() {
		return lock;
	}
}
