package app.ads;

/** Marks a text size that ResourceAccess can look up. */
public interface TextSizeKey {
}
