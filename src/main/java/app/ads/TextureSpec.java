/*
 * Resolves an asset name to a packaged file at construction and derives the scale factors passed
 * to the texture library, taking a fresh library id for each instance. The render size is the
 * smaller screen side times the given scale, so Engine.screenConfig and Engine.context must be set
 * first.
 */
package app.ads;

import dk.lantevik.opengl.TextureLibrary;

public final class TextureSpec {
    public final int resourceId;
    public final String libraryId;
    public final float scale;
    public final String assetPath;
    public final boolean unscaled;
    public final TextureLibrary.TileType tileType;
    public final float textureScale;
    public final float inverseScale;
    public final TextureLibrary.RenderType renderType;

    public TextureSpec(TextureLibrary.RenderType renderType, TextureLibrary.TileType tileType, String scaled, float renderScale) {
        this(0, renderType, tileType, scaled, renderScale);
    }

    public TextureSpec(TextureLibrary.RenderType renderType, TextureLibrary.TileType tileType, String scaled) {
        this(0, renderType, tileType, scaled, 1.0f);
    }

    /**
     * Passes null render and tile types, so AssetRegistry.loadTexture uses the resource id, and
     * the tile check in the main constructor requires the asset to be unscaled.
     */
    public TextureSpec(int resourceId, String unscaled) {
        this(resourceId, null, null, unscaled, 1.0f);
    }

    private TextureSpec(int resourceId, TextureLibrary.RenderType renderType, TextureLibrary.TileType tileType, String scaled, float scale) {
        super();

        this.scale = scale;
        this.resourceId = resourceId;
        this.renderType = renderType;
        this.tileType = tileType;

        ScreenConfig screen = Engine.screenConfig;

        final float size = Math.min(screen.width, screen.height) * scale;
        AssetEntry asset = AssetRegistry.findAsset(Engine.context, scaled, (int) Math.min(size, Integer.MAX_VALUE));
        this.assetPath = asset.path;
        // Placeholder entries for missing or doubled assets also have scale 0, so they count as
        // unscaled.
        this.unscaled = asset.scale == 0;
        // For example, a 1080 by 1920 screen with scale 0.5 gives size 540. If the 640 folder is
        // chosen and designSize is 640, textureScale is 2.0 and inverseScale is 0.84375.
        this.textureScale = unscaled ? 1f : (float) asset.scale / screen.designSize / scale;
        this.inverseScale = unscaled ? 1f : size / asset.scale;
        this.libraryId = TextureLibrary.nextCustomName();
        if (tileType != TextureLibrary.TileType.UNTILED && !unscaled) throw new UnsupportedOperationException("Tile-enabled resources placed in scalable asset folder");
    }
}
