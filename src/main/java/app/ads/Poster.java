package app.ads;

public interface Poster {
	/**
	 * Takes a Runnable to run later.
	 */
	void post2(Runnable runnable);
}
