package dk.lantevik.slideandfly.ressources;

import app.ads.AppUtils;
import app.ads.AssetRegistry;
import app.ads.Engine;
import app.ads.PatchSource;
import app.ads.ScaledTextureSpec;
import app.ads.TextureSpec;
import app.ads.UvRect;

import dk.lantevik.opengl.TextureLibrary;
import dk.lantevik.opengl.TextureLibrary$RenderType;
import dk.lantevik.opengl.TextureLibrary$TileType;
import dk.lantevik.resources.UIResources;

/**
 * Contains all the bitmaps in the game
 */
public final class ScaledBitmapDefinitions {
	public static final TextureLibrary$RenderType defaultRenderType = TextureLibrary$RenderType.MIPMAP_FAST;

	/**
	 * Rebuilds the text cache, then loads every Drawable in enum order, then the background.
	 */
	public static void preloadAll() {
		UIResources.initCache();
		// preload all bitmaps
		int i = 0;
		try {
			for (; i < ScaledBitmapDefinitions$Drawable.values().length; i++) {
				loadDrawable(ScaledBitmapDefinitions$Drawable.values()[i]);
			}
		} catch (NullPointerException err) {
			throw new RuntimeException("Couldnt alloc texture: " + i, err);
		}
		
		PatchSource texture = createBackground();
		texture.debugName = "background";
	}

	public static PatchSource createBackground() {
		// Screens taller than 400 pixels use the full background. Smaller ones use the 512x512
		// file at half scale.
		boolean largeTexture = Engine.screenConfig.height > 400;
		final String name = largeTexture ? "background" : "background512x512";
		final float scale =  largeTexture ? 1f : 0.5f;
		final String texName = "graphics_unscaled/" + name + ".png";
		// Held in the long-lived library and tiled along the S texture axis only.
		return Engine.longTextures.loadTexture(texName, new ScaledTextureSpec(texName, scale, 1f, true), TextureLibrary$TileType.TILE_S_ONLY, 1, name);
	}
	
	/**
	 * Throws IllegalStateException when the library gives back an invalid texture.
	 */
	public static PatchSource loadDrawable(final ScaledBitmapDefinitions$Drawable d) {
		final TextureSpec resDef = d.resDef;
		final TextureLibrary resources = getLibrary(d.lib);
		final PatchSource texture = AssetRegistry.loadTexture(resources, resDef, d.name());

		if (texture == null || !texture.isValid()) {
			throw new IllegalStateException("Unable to create texture for drawable: " + d);
		}
		texture.debugName = d.toString();
		
		return texture;
	}
	
	/**
	 * Picks one of the choices at random. An empty list makes nextInt throw
	 * IllegalArgumentException.
	 */
	public static PatchSource loadRandomDrawable(final ScaledBitmapDefinitions$Drawable... choices) {
		return loadDrawable(choices[AppUtils.deprecatedRandom.nextInt(choices.length)]);
	}

	/**
	 * Result index matches argument index. Stops with IllegalStateException at the first invalid
	 * texture.
	 */
	public static PatchSource[] loadDrawables(final ScaledBitmapDefinitions$Drawable... drawables) {
		final PatchSource[] textures = new PatchSource[drawables.length];
		for (int i = 0; i < drawables.length; i++) {		
			final ScaledBitmapDefinitions$Drawable d = drawables[i];
		
			final TextureSpec resDef = d.resDef;
			final TextureLibrary resources = getLibrary(d.lib);
			final PatchSource texture = AssetRegistry.loadTexture(resources, resDef, d.name());
			textures[i] = texture;
			if (texture == null || !texture.isValid()) {
				throw new IllegalStateException("Unable to create texture for drawable: " + d);
			}			
			texture.debugName = d.toString();
		}

		return textures;
	}

	/**
	 * Returns null for a type without a case here.
	 */
	private static TextureLibrary getLibrary(final ScaledBitmapDefinitions$LibraryType libType) {
		TextureLibrary lib = null;
		switch (libType) {
		case LONG:
			lib = Engine.longTextures;
			break;
		case SHORT:
			lib = Engine.shortTextures;
			break;
		case GUI:
			lib = Engine.guiTextures;
			break;
		}
		return lib;
	}

	/**
	 * Has no cases, so every drawable gives null.
	 */
	public static UvRect getDrawableType(final ScaledBitmapDefinitions$Drawable d) {
		switch (d) {
		default:
			return null;
		}
	}

	public static PatchSource loadSingleDrawable(final ScaledBitmapDefinitions$Drawable next) {
		return loadDrawable(next);
	}

}
