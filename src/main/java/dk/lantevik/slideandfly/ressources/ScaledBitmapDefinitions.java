/*
 * Declares every game bitmap as a Drawable constant bound to a texture library and a TextureSpec,
 * and loads each one through AssetRegistry into the library that getLibrary picks. preloadAll
 * first resets the UI text cache, then loads each Drawable in declaration order, and finally loads
 * the background texture. The single, random and batch loaders share the same lookup and throw
 * IllegalStateException when a texture comes back null or invalid.
 */
package dk.lantevik.slideandfly.ressources;

import app.ads.AppUtils;
import app.ads.AssetRegistry;
import app.ads.DrawableKey;
import app.ads.Engine;
import app.ads.PatchSource;
import app.ads.ScaledTextureSpec;
import app.ads.TextureSpec;
import app.ads.UvRect;

import dk.lantevik.opengl.TextureLibrary;
import dk.lantevik.resources.UIResources;

/**
 * Contains all the bitmaps in the game
 */
public final class ScaledBitmapDefinitions {
	public static final TextureLibrary.RenderType defaultRenderType = TextureLibrary.RenderType.MIPMAP_FAST;

	public static void preloadAll() {
		UIResources.initCache();
		// preload all bitmaps
		int i = 0;
		try {
			for (; i < Drawable.values().length; i++) {
				loadDrawable(Drawable.values()[i]);
			}
		} catch (NullPointerException err) {
			throw new RuntimeException("Couldnt alloc texture: " + i, err);
		}
		
		PatchSource texture = createBackground();
		texture.debugName = "background";
	}

	public static PatchSource createBackground() {
		// Screens taller than 400 px load the full background at scale 1; a screen 320 px tall
		// instead loads "graphics_unscaled/background512x512.png" at scale 0.5.
		boolean largeTexture = Engine.screenConfig.height > 400;
		final String name = largeTexture ? "background" : "background512x512";
		final float scale =  largeTexture ? 1f : 0.5f;
		final String texName = "graphics_unscaled/" + name + ".png";
		return Engine.longTextures.loadTexture(texName, new ScaledTextureSpec(texName, scale, 1f, true), TextureLibrary.TileType.TILE_S_ONLY, 1, name);
	}
	
	public static PatchSource loadDrawable(final Drawable d) {
		final TextureSpec resDef = d.resDef;
		final TextureLibrary resources = getLibrary(d.lib);
		// The third argument is the constant's name, which can differ from the graphic name held
		// in resDef; star1, for example, loads the graphic "stars1".
		final PatchSource texture = AssetRegistry.loadTexture(resources, resDef, d.name());

		if (texture == null || !texture.isValid()) {
			throw new IllegalStateException("Unable to create texture for drawable: " + d);
		}
		texture.debugName = d.toString();
		
		return texture;
	}
	
	public static PatchSource loadRandomDrawable(final Drawable... choices) {
		// The index is drawn from 0 to choices.length - 1, so choices must hold at least one
		// drawable.
		return loadDrawable(choices[AppUtils.deprecatedRandom.nextInt(choices.length)]);
	}

	public static PatchSource[] loadDrawables(final Drawable... drawables) {
		final PatchSource[] textures = new PatchSource[drawables.length];
		for (int i = 0; i < drawables.length; i++) {		
			final Drawable d = drawables[i];
		
			final TextureSpec resDef = d.resDef;
			final TextureLibrary resources = getLibrary(d.lib);
			final PatchSource texture = AssetRegistry.loadTexture(resources, resDef, d.name());
			// The texture is stored before the validity check, but a failure throws, so the caller
			// never receives a partly filled array.
			textures[i] = texture;
			if (texture == null || !texture.isValid()) {
				throw new IllegalStateException("Unable to create texture for drawable: " + d);
			}			
			texture.debugName = d.toString();
		}

		return textures;
	}

	private static TextureLibrary getLibrary(final LibraryType libType) {
		TextureLibrary lib = null;
		// Maps each LibraryType to the matching Engine texture library.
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

	public static UvRect getUvRect(final Drawable d) {
		// The switch has only a default branch, so every drawable yields null.
		switch (d) {
		default:
			return null;
		}
	}

	public static PatchSource loadSingleDrawable(final Drawable drawable) {
		return loadDrawable(drawable);
	}

	public enum LibraryType {
		LONG,
		SHORT,
		GUI;
	}

	/**
	 * Declaration order sets the preload order and the index reported when preloading fails.
	 */
	public enum Drawable implements DrawableKey {

		// UI IMAGES
		uiButtonHighscore(LibraryType.GUI, "button_highscores"), 
		uiButtonShare(LibraryType.GUI, "button_share"),
		uiButtonRestart(LibraryType.GUI, "button_restart"),
		uiButtonPlayHuge(LibraryType.GUI, "button_play_big"),

		//FLYING OBJECTS
		leaf1(LibraryType.LONG, "leaf1"),
		leaf2(LibraryType.LONG, "leaf2"),
		leaf3(LibraryType.LONG, "leaf3"),
		dust1(LibraryType.LONG, "dust1"),
		dust2(LibraryType.LONG, "dust2"),
		dust3(LibraryType.LONG, "dust3"),
		feather1(LibraryType.LONG, "feather1"),
		feather2(LibraryType.LONG, "feather2"),
		feather3(LibraryType.LONG, "feather3"),
		star1(LibraryType.LONG, "stars1"),
		star2(LibraryType.LONG, "stars2"),
		star3(LibraryType.LONG, "stars3"),
		//extra
		taptoflap(LibraryType.LONG, "taptoflap"),
		flappydragontext(LibraryType.LONG, "flappydragontext"),
		//World
		earth(LibraryType.LONG, "earth"),
		owl1(LibraryType.LONG, "owl1"),
		owl2(LibraryType.LONG, "owl2"),
		owl3(LibraryType.LONG, "owl3"),
		owl4(LibraryType.LONG, "owl4"),
		owl1eye(LibraryType.LONG, "owl1eye"),
		owl2eye(LibraryType.LONG, "owl2eye"),
		owl3eye(LibraryType.LONG, "owl3eye"),
		owl4eye(LibraryType.LONG, "owl4eye"),

		towerBlank1(LibraryType.LONG, "tower_1_fullsize_949"),
		towerBlank2(LibraryType.LONG, "tower_2_fullsize_949"),
		towerTop(LibraryType.LONG, "tower_top_fullsize_949"),
		towerWindows1(LibraryType.LONG, "tower_window1_fullsize_949"),
		towerWindows2(LibraryType.LONG, "tower_window2_fullsize_949"),
		;

		final LibraryType lib;
		final TextureSpec resDef;

		private Drawable(final LibraryType lib, final String gfxName) {
			this.lib = lib;
			// Two-argument constants get DEFAULT_NICE rendering, no tiling and a scale of 1.0; the
			// four-argument constructor lets a constant choose its own render and tile types.
			resDef = new TextureSpec(TextureLibrary.RenderType.DEFAULT_NICE, TextureLibrary.TileType.UNTILED, gfxName, 1.0f);
		}

		private Drawable(final LibraryType lib,
				final TextureLibrary.RenderType renderType, final TextureLibrary.TileType tileType, final String gfxName) {
			this.lib = lib;
			resDef = new TextureSpec(renderType, tileType, gfxName, 1.0f);
		}

	}
}
