package app.ads;

import java.util.concurrent.CountDownLatch;

final class LatchCallback implements Callback {

	final LoadJob owner;
	final int count;
	final CountDownLatch latch;

	/**
	 * A negative count throws. With 0, the first onComplete reports completion.
	 */
	LatchCallback(LoadJob loadJob, int count) {
		this.owner = loadJob;
		this.count = count;
		this.latch = new CountDownLatch(count);
	}
	
	@Override
	public final void onComplete() {
		latch.countDown();
		
		// Completion is reported once, by the call that first finds the count at 0.
		if (latch.getCount() == 0 && !owner.finished.getAndSet(true)) {
			owner.callback.onComplete();
		}
	}

	@Override
	public final void onError(Exception error) {
		// Errors pass on immediately and do not count towards completion.
		owner.callback.onError(error);
	}
}
