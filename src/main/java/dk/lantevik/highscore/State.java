/*
 * Three loading states, visible only inside the highscore package.
 */
package dk.lantevik.highscore;

/** Loading state of the highscore list. */
enum State {
    loading, dataReady, failed
}
