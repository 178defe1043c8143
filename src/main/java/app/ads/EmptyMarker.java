/*
 * Memberless type that serves as the progress type parameter of BackgroundTaskRunner's AsyncTask.
 */
package app.ads;

final class EmptyMarker
{
}
