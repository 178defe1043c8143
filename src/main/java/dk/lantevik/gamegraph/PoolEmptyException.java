/*
 * Unchecked exception that carries only a message; callers need no throws clause.
 */
package dk.lantevik.gamegraph;

public final class PoolEmptyException extends RuntimeException {

	public PoolEmptyException(final String message) {
		super(message);
	}
}
