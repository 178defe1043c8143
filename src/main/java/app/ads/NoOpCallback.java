/*
 * Callback that ignores both completion and errors.
 */
package app.ads;

final class NoOpCallback implements Callback {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Exception exception) {
    }
}
