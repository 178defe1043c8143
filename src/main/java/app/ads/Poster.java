package app.ads;

/**
 * Takes a Runnable to post for after drawing. How and when depends on the implementation.
 */
public interface Poster {
	void postAfterDraw(Runnable runnable);
}
