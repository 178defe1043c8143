package app.ads;

public final class AssetEntry {
    /**
     * Resolution folder the asset was found in, 0 for unscaled assets
     */
    public final int scale;

    /**
     * Eg: graphics/640/foo.png
     */
    public final String path;

    public AssetEntry(int scale, String path) {
        this.scale = scale;
        this.path = path;
    }
}
