/*
 * Each update draws the FPS label near the top-left corner and the average frame rate just after
 * it. ScoreDisplay calls update directly when FPS display is enabled.
 */
package app.ads;

import com.privemex.flappyowlgame.R;

import dk.lantevik.resources.UIResources;

public final class FpsCounter extends GameObject {

	private static final UIResources.TextSize fpsSize = UIResources.TextSize.Small;

    private final TextSystem fpsFont = UIResources.getText(fpsSize);
    private final String fpsLabel = GameConfig.resources.getString(R.string.hud_fps);

	@Override
	public final void update(final float dt) {

		float y = Engine.screenConfig.logicalHeight - fpsFont.lineHeight - 2;

		String label = this.fpsLabel;
		int averageFps = FrameRateCounter.getAverageFps();
		TextSystem font = fpsFont;
		if(label == null) {
			throw new IllegalArgumentException("null text");
		}
		float labelWidth = font.measureString(label, label.length());

		TextDrawable textDrawable = Engine.drawables.textPool.acquire();
		textDrawable.setText(fpsLabel, font);
		textDrawable.setColor(0xFFFFFFFF);

		Engine.renderQueue.draw(textDrawable, 2, y, 999999, false);

		float digitWidth = fpsFont.getGlyph('0').advance;
		// The number starts half a '0' glyph past the label's measured width, plus the same 2-unit
		// margin that the label uses for its x.
		float offset = labelWidth + digitWidth / 2;
		fpsFont.createNumberDrawable(averageFps, offset + 2, y);

	}

}
