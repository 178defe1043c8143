package app.ads;

/**
 * A package-private class with no fields or methods.
 */
final class InternalEmptyHolder {	
}
