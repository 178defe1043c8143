/*
 * Hands a loading failure to CrashHandler.reportCaughtException and does nothing more;
 * FrameCallback calls it when preloading throws and then returns without posting loadCallback.
 */
package app.ads;

/** Takes a failure of the GL thread's resource loading; the game cannot start after it. */
public final class ErrorCallback
{
    public void onError(final Throwable error)
    {
        CrashHandler.reportCaughtException(error);
    }
}
