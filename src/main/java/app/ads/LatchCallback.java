package app.ads;

import java.util.concurrent.CountDownLatch;

final class LatchCallback implements Callback {

	final LoadJob owner;
	final int count;
	final CountDownLatch latch;

	/**
	 * A negative count throws. With 0, every onComplete reports completion.
	 */
	LatchCallback(LoadJob loadJob, int count) {
		this.owner = loadJob;
		this.count = count;
		this.latch = new CountDownLatch(count);
	}
	
	@Override
	public final void onComplete() {
		latch.countDown();
		
		// Completion is reported when the last expected call arrives. Further calls find the count
		// still 0 and report it again.
		if (latch.getCount() == 0) {
			owner.finished.set(true);
			owner.callback.onComplete();
		}
	}

	@Override
	public final void onError(Exception error) {
		// Errors pass on immediately and do not count towards completion.
		owner.callback.onError(error);
	}
}
