/*
 * Declares no fields or methods; only the implicit public constructor exists.
 */
package app.ads;

public final class EmptyResources {
}
