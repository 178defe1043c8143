/*
 * Single click callback; implementers get only the id, so any other context must be held by the
 * listener itself.
 */
package app.ads;

/**
 * Receives the id of a clicked ViewNode.
 */
public interface GameOverListener
{
    void onAction(int actionId);
}
