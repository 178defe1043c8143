/*
 * Callback notified when an ad is shown and when it is hidden.
 */
package app.ads;

public interface AdCallback
{
    void onShown();

    void onHidden();
}
