/*
 * Each update optionally forwards to an FpsCounter and draws the current score centred near the
 * top of the screen.
 */
package app.ads;

import android.graphics.Paint;

import dk.lantevik.resources.UIResources;

public final class ScoreDisplay extends GameObject {

	public static final UIResources.TextSize sizeText = UIResources.TextSize.XXXL;

    public boolean hidden;

	FpsCounter fpsView = new FpsCounter();
	private final boolean fpsEnabled;


	public ScoreDisplay(final boolean fpsEnabled) {

		this.fpsEnabled = fpsEnabled;
	}

	@Override
	public final void update(final float dt) {

		if(fpsEnabled) {
			fpsView.update(dt);
		}

		// The score shows only while not hidden, after the start and before the game-over delay
		// has run out.
		if(!hidden && GameContext.state.started && !GameContext.state.gameOverDelayDone.getValue()) {
			int score = GameContext.state.getScore();
			TextSystem font = UIResources.getText(sizeText);
			font.createNumberDrawable(score, Engine.screenConfig.logicalWidth / 2, Engine.screenConfig.logicalHeight - 50 - font.lineHeight)
			.setAlign(Paint.Align.CENTER);
		}
	}
}
