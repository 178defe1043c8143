/*
 * Runs the tower obstacles during play, and the constructor places five columns. Each update draws
 * pieces below and above each column's gap and ends the game when the player reaches the ground
 * line. It also flags a crash on hitting a tower, scores passed columns, counts down the game-over
 * delay and recycles the leftmost column once it is off screen. Player, state and overlay are
 * reached through GameContext.
 */
package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;
import dk.lantevik.util.XorShiftRandom;

import java.util.ArrayList;

public final class TowerObstacles extends GameObject {

	private final int margin;

	int columnIndex;

	private final PatchSource blankTower1;
	private final PatchSource blankTower2;
	private final PatchSource towerTop;
	private final PatchSource windows1;
	private final PatchSource windows2;

	float timeLeft = Float.MAX_VALUE;
	private boolean finished;

	{
		margin = Config.cloudMargin;
		blankTower1 = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.towerBlank1);
		blankTower2 = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.towerBlank2);
		towerTop = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.towerTop);
		windows1 = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.towerWindows1);
		windows2 = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.towerWindows2);
	}

	PatchSource[] topSet = new PatchSource[] { towerTop };
	PatchSource[] blankSet = new PatchSource[] { blankTower1, blankTower2 };
	PatchSource[] windowSet = new PatchSource[] { blankTower1, blankTower2, windows1, windows2 };
	/**
	 * Read during construction, so GameContext.player must already exist; column x positions are
	 * offset from it.
	 */
	float scrollStart = GameContext.player.position.getX();

	ArrayList<TowerColumn> columns = new ArrayList<TowerColumn>();

	public TowerObstacles() {

		while (columnIndex < 5) {
			addColumn(new TowerColumn(this));
		}
	}

	private void addColumn(final TowerColumn column) {
		// columnSpacing is 263, so with scrollStart 0 the columns sit at x 1000, 1263, 1526, 1789
		// and 2052, and the first recycled one goes to 2315.
		float columnX = Config.firstColumnOffset + scrollStart + columnIndex * Config.columnSpacing;
		int gapOffset = XorShiftRandom.INSTANCE.nextInt(Config.gapMax - Config.gapHeight);
		float offset = (Config.groundOffset - Config.gapMax) / 2;

		// With the defaults this is gapOffset + logicalHeight - 446, using 79 for gapHeight / 2
		// and 75 for the offset; at height 800 that is 354 plus the random offset.
		float columnY = gapOffset + Engine.screenConfig.logicalHeight + Config.gapHeight / 2 + offset - Config.groundOffset;

		column.position = new MutableVector2(columnX, columnY);
		columns.add(column);

		columnIndex++;
	}

	@Override
	public final void update(final float dt) {


		for (int i = 0; i < columns.size(); i++) {



			final TowerColumn column = columns.get(i);
			final float left = column.position.getX() - Config.columnWidth / 2;

			// seeds are used in sequence by the top and then the bottom tower
			int seedIndex = 0;

			// RENDERING: top tower
			{
				final float topEnd;

				{
					final float gapBottom = column.position.getY() - Config.gapHeight / 2 - Config.collisionPadding;
					float towerHeight = drawPiece(left, gapBottom, false, column.randomSeeds[seedIndex++], topSet);
					topEnd = gapBottom - towerHeight;
				}

				float pieceY = topEnd;
				boolean top = true;
				// Each further piece overlaps the previous one by 0.5 until the stack passes 20
				// units beyond logicalHeight - 600; the first piece comes from windowSet, later
				// ones from blankSet.
				while (pieceY >= Engine.screenConfig.logicalHeight - Config.groundOffset - 20) {
					pieceY -= (drawPiece(left, pieceY, false, column.randomSeeds[seedIndex++], top ? windowSet : blankSet) - .5f);
					top = false;
				}
			}

			// RENDERING: bottom tower
			{
				float offset = column.position.getY() + Config.gapHeight / 2 + Config.collisionPadding;
				// Flipped pieces stack upward from 80 above the centre until pieceY reaches
				// logicalHeight.
				float pieceY = offset + drawPiece(left, offset, true, column.randomSeeds[seedIndex++], topSet);

				while (pieceY < Engine.screenConfig.logicalHeight) {
					pieceY += drawPiece(left, pieceY, true, column.randomSeeds[seedIndex++], blankSet) - .5f;
				}
			}

		}

		// GAME LOGIC
		if (!finished) {
			final float y = GameContext.player.position.getY();

			// With margin 18 the ground is hit once y is below logicalHeight - 582; finished lets
			// this run only once.
			if (y - margin < Engine.screenConfig.logicalHeight - Config.groundOffset) {

				GameContext.player.removeAllOfType(CurveMovement.class);
				GameContext.state.crashed = true;
				SoundManager.play(SoundManager.SOUND_HITGROUND);
				finished = true;
				// state.gameOverDelayDone is set 600 time units after the ground is hit.
				timeLeft = 600;

				for (int i = 0; i < 3; i++) {
					final MutableVector2 direction = new MutableVector2(1, 0);
					DustParticle.emit(direction, GameContext.player);
				}
			}
		}

		// test for collision
		if (!GameContext.state.crashed) {
			for (int i = 0; i < columns.size(); i++) {
				final TowerColumn column = columns.get(i);
				final MutableVector2 playerPosition = GameContext.player.position;
				// The player is inside horizontally when its x is within 44 + 18 = 62 of the
				// column's x.
				boolean inside = playerPosition.getX() + margin > column.position.getX() - Config.columnWidth / 2
						&& playerPosition.getX() - margin < column.position.getX() + Config.columnWidth / 2;

				// The player is outside the gap when, padded by 18, it crosses a gap edge 79 from
				// the centre: at centre 400, y 470 gives 488 > 479.
				boolean outside = playerPosition.getY() - margin < column.position.getY() - Config.gapHeight / 2
						|| playerPosition.getY() + margin > column.position.getY() + Config.gapHeight / 2;

				if (inside && outside) {
					// Removing FlapTimer stops any more flaps, and crashed stops forward movement
					// in CurveMovement and skips this test on later updates.
					GameContext.player.removeAllOfType(FlapTimer.class);
					GameContext.state.crashed = true;

					SoundManager.play(SoundManager.SOUND_CRASH);

					FeatherParticle.emit(new MutableVector2(0, 1), GameContext.player);

					GameContext.overlay.add(new FadeOut());
				}
			}
		}

		for (int i = 0; i < columns.size(); i++) {
			final TowerColumn column = columns.get(i);
			// The passed flag makes each column score once until reseed clears it.
			if (GameContext.player.position.getX() > column.position.getX() && !column.passed) {
				column.passed = true;
				GameContext.state.score.setValue(GameContext.state.score.getValue() + 1);
				SoundManager.play(SoundManager.SOUND_GATE);
			}
		}

		// Float.MAX_VALUE means the ground has not been hit yet; from 600 at dt 16 the flag is set
		// on the 38th update and on each update after it.
		if (timeLeft != Float.MAX_VALUE) {
			timeLeft -= dt;
			if (timeLeft <= 0) {
				GameContext.state.gameOverDelayDone.setValue(true);
			}
		}

		// culling old columns
		if (columns.get(0).position.getX() + Config.columnWidth / 2 < Engine.viewport.left) {
			final TowerColumn column = columns.remove(0);
			column.reseed();
			addColumn(column);
		}
	}

	/**
	 * Returns the piece height. Unflipped pieces hang below pieceY; flipped ones sit above it.
	 */
	private static float drawPiece(float left, float pieceY, boolean flip, int seed, PatchSource[] pieces) {

        // Seed 7 with the four-entry windowSet picks index 3, and an unchanged seed picks the same
        // piece on each update.
        PatchSource piece = pieces[seed % pieces.length];
        DrawableBitmap bitmap = Engine.drawables.bitmapPool.acquire();
        bitmap.setTexture(piece);
        bitmap.setScale(1);
		bitmap.setFlip(false, flip);
		pieceY = !flip ? pieceY - piece.height : pieceY;
		Engine.renderQueue.draw(bitmap, left, pieceY, 110, true);

		return piece.height;
	}

}
