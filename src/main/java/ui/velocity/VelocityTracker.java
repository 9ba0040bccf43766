/*
 * Tracks pointer motion on two axes by feeding each sample to a separate one-dimensional tracker
 * and combining their results into one packed velocity. It also keeps a running position and the
 * last event time for the update functions in VelocityTrackerKt.
 */
package ui.velocity;

import D0.A_2;
import D0.B_2;

import V.g_2;

public final class VelocityTracker {

	private long lastEventTime;

	/**
	 * Read once per instance, so changing the debug flag later affects only trackers created
	 * afterwards.
	 */
	private final VelocityTracker1D.Strategy strategy = VelocityTrackerKt.isDebugEnabled()
			? VelocityTracker1D.Strategy.Impulse
			: VelocityTracker1D.Strategy.Lsq2;

	private final VelocityTracker1D xTracker = new VelocityTracker1D(false, strategy, 1, null);

	private final VelocityTracker1D yTracker = new VelocityTracker1D(false, strategy, 1, null);

	private long currentPosition = g_2.b.c();


	public final void addPosition(long time, long position) {
		this.xTracker.addPosition(time, g_2.m(position));
		this.yTracker.addPosition(time, g_2.n(position));
	}

	public final long calculateVelocity(long maximumVelocity) {
		if (!(A_2.h(maximumVelocity) > 0.0f && A_2.i(maximumVelocity) > 0.0f)) {
			i0.a_2.b("maximumVelocity should be a positive value. You specified=" + A_2.m(maximumVelocity));
		}
		return B_2.a(this.xTracker.calculate(A_2.h(maximumVelocity)),
				this.yTracker.calculate(A_2.i(maximumVelocity)));
	}

	public final long getCurrentPosition() {
		return this.currentPosition;
	}

	public final long getLastEventTime() {
		return this.lastEventTime;
	}

	/**
	 * currentPosition is left as it is; the update path sets it separately before resetting.
	 */
	public final void reset() {
		this.xTracker.reset();
		this.yTracker.reset();
		this.lastEventTime = 0;
	}

	public final void setCurrentPosition(long j) {
		this.currentPosition = j;
	}

	public final void setLastEventTime(long j) {
		this.lastEventTime = j;
	}
}
