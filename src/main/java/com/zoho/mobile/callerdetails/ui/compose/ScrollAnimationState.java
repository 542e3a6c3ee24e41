package com.zoho.mobile.callerdetails.ui.compose;

import androidx.compose.foundation.lazy.K_2;
import androidx.compose.foundation.lazy.z_2;
import androidx.compose.runtime.j0_2;
import androidx.compose.runtime.u_2;
import androidx.compose.runtime.x0_2;

import callbacks.ScrollCallback;
import channels.EventChannel;
import channels.EventChannels;

public final class ScrollAnimationState {

	public z_2 layoutItem;

	public final int index;

	public final K_2 lazyState;

	public final ScrollCallback onScroll;

	public final x0_2 currentItem;

	public final x0_2 progressState;

	public final EventChannel events;

	/**
	 * currentItem starts as null and progress starts at 0.
	 */
	public ScrollAnimationState(int index, K_2 lazyState, ScrollCallback onScroll) {
		this.index = index;
		this.lazyState = lazyState;
		this.onScroll = onScroll;
		j0_2 policy = j0_2.y;
		this.currentItem = u_2.R(null, policy);
		this.progressState = u_2.R(Float.valueOf(0.0f), policy);
		this.events = EventChannels.create(0, 7, null);
	}

	/**
	 * Unboxes the stored value, so progressState must only ever hold a Number.
	 */
	public final float getProgress() {
		return ((Number) this.progressState.getValue()).floatValue();
	}
}
