/*
 * A completion/error callback. NO_OP is one shared NoOpCallback instance.
 */
package app.ads;

public interface Callback<T> {
	Callback NO_OP = new NoOpCallback();
	
	void onComplete();
	void onError(Exception exception);
}
