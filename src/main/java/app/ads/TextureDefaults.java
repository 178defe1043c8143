package app.ads;

/** Shared texture settings of TextureLibrary. */
public final class TextureDefaults {
}
