package dk.lantevik.slideandfly.ressources;

import app.ads.DrawableKey;
import app.ads.TextureSpec;

import dk.lantevik.opengl.TextureLibrary$RenderType;
import dk.lantevik.opengl.TextureLibrary$TileType;

/**
 * Every bitmap the game loads. The first argument picks the TextureLibrary that holds it, and the
 * second is the graphics file name. preloadAll() loads them in declaration order and reports
 * failures by position, so reordering changes those numbers.
 */
public enum ScaledBitmapDefinitions$Drawable implements DrawableKey {

	// UI IMAGES
	uiButtonHighscore(ScaledBitmapDefinitions$LibraryType.GUI, "button_highscores"), 
	uiButtonShare(ScaledBitmapDefinitions$LibraryType.GUI, "button_share"),
	uiButtonRestart(ScaledBitmapDefinitions$LibraryType.GUI, "button_restart"),
	uiButtonPlayHuge(ScaledBitmapDefinitions$LibraryType.GUI, "button_play_big"),
	
	//FLYING OBJECTS
	leaf1(ScaledBitmapDefinitions$LibraryType.LONG, "leaf1"),
	leaf2(ScaledBitmapDefinitions$LibraryType.LONG, "leaf2"),
	leaf3(ScaledBitmapDefinitions$LibraryType.LONG, "leaf3"),
	dust1(ScaledBitmapDefinitions$LibraryType.LONG, "dust1"),
	dust2(ScaledBitmapDefinitions$LibraryType.LONG, "dust2"),
	dust3(ScaledBitmapDefinitions$LibraryType.LONG, "dust3"),
	feather1(ScaledBitmapDefinitions$LibraryType.LONG, "feather1"),
	feather2(ScaledBitmapDefinitions$LibraryType.LONG, "feather2"),
	feather3(ScaledBitmapDefinitions$LibraryType.LONG, "feather3"),
	star1(ScaledBitmapDefinitions$LibraryType.LONG, "stars1"),
	star2(ScaledBitmapDefinitions$LibraryType.LONG, "stars2"),
	star3(ScaledBitmapDefinitions$LibraryType.LONG, "stars3"),
	//extra
	taptoflap(ScaledBitmapDefinitions$LibraryType.LONG, "taptoflap"),
	flappydragontext(ScaledBitmapDefinitions$LibraryType.LONG, "flappydragontext"),
	//World
	earth(ScaledBitmapDefinitions$LibraryType.LONG, "earth"),
	owl1(ScaledBitmapDefinitions$LibraryType.LONG, "owl1"),
	owl2(ScaledBitmapDefinitions$LibraryType.LONG, "owl2"),
	owl3(ScaledBitmapDefinitions$LibraryType.LONG, "owl3"),
	owl4(ScaledBitmapDefinitions$LibraryType.LONG, "owl4"),
	owl1eye(ScaledBitmapDefinitions$LibraryType.LONG, "owl1eye"),
	owl2eye(ScaledBitmapDefinitions$LibraryType.LONG, "owl2eye"),
	owl3eye(ScaledBitmapDefinitions$LibraryType.LONG, "owl3eye"),
	owl4eye(ScaledBitmapDefinitions$LibraryType.LONG, "owl4eye"),
	
	/**
	 * These graphics names must match the asset file names exactly, suffix included.
	 */
	towerBlank1(ScaledBitmapDefinitions$LibraryType.LONG, "tower_1_fullsize_949"),
	towerBlank2(ScaledBitmapDefinitions$LibraryType.LONG, "tower_2_fullsize_949"),
	towerTop(ScaledBitmapDefinitions$LibraryType.LONG, "tower_top_fullsize_949"),
	towerWindows1(ScaledBitmapDefinitions$LibraryType.LONG, "tower_window1_fullsize_949"),
	towerWindows2(ScaledBitmapDefinitions$LibraryType.LONG, "tower_window2_fullsize_949"),
	;

	final ScaledBitmapDefinitions$LibraryType lib;
	final TextureSpec resDef;
	
	/**
	 * Uses DEFAULT_NICE rendering, no tiling and scale 1.0, not
	 * ScaledBitmapDefinitions.defaultRenderType. The four-argument form lets an entry choose its
	 * render and tile types.
	 */
	private ScaledBitmapDefinitions$Drawable(final ScaledBitmapDefinitions$LibraryType lib, final String gfxName) {
		this.lib = lib;
		resDef = new TextureSpec(TextureLibrary$RenderType.DEFAULT_NICE, TextureLibrary$TileType.UNTILED, gfxName, 1.0f);
	}

	private ScaledBitmapDefinitions$Drawable(final ScaledBitmapDefinitions$LibraryType lib,
			final TextureLibrary$RenderType renderType, final TextureLibrary$TileType tileType, final String gfxName) {
		this.lib = lib;
		resDef = new TextureSpec(renderType, tileType, gfxName, 1.0f);
	}

}
