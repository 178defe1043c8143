/*
 * An empty package-private class with no fields or methods.
 */
package app.ads;

final class ResourceCache {
}
