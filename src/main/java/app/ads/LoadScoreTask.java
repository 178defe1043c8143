/*
 * Background task that loads scores for one game id through HighscoreManager and, if not
 * cancelled, passes the ScoreRequest to the controller.
 */
package app.ads;

import dk.lantevik.highscore.HighScoreViewController;

public final class LoadScoreTask extends CancelableTask {
	final HighScoreViewController controller;

	public LoadScoreTask(HighScoreViewController controller) {
		this.controller = controller;
	}

	@Override
	protected final Object compute(Object... args) {
		// Callers must pass an Integer array whose first element is the game id.
		Integer[] params = (Integer[]) args;
		Integer gameId = params[0];
		return HighscoreManager.getInstance().loadScores(gameId);
	}

	@Override
	protected final void onUncancelledResult(Object result) {
		ScoreRequest scores = (ScoreRequest) result;
		controller.onDataLoaded(scores);
	}
}
