/*
 * Reordering these constants changes their ordinals, and so the update order.
 */
package dk.lantevik.gamegraph;

/**
 * Update order of the components in one manager; only the ordinals are used.
 */
public enum ComponentPhases {
	THINK,
	MOVEMENT,
	CHILD_GAME_OBJECT,
	DRAW,
}
