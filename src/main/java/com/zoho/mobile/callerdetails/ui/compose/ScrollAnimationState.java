/*
 * Bundles the state one scroll-driven animation needs: the item index, the LazyListState to
 * follow, a ScrollCallback, an observable current item that starts null and an observable progress
 * that starts at 0. getProgress unwraps the progress value as a float.
 */
package com.zoho.mobile.callerdetails.ui.compose;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.j0_2;
import androidx.compose.runtime.u_2;
import androidx.compose.runtime.MutableState;

import callbacks.ScrollCallback;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ScrollAnimationState {

	public LazyListItemInfo layoutItem;

	public final int index;

	public final LazyListState lazyState;

	public final ScrollCallback onScroll;

	public final MutableState<Integer> currentItem;

	public final MutableState<Float> progressState;

	public final Channel<Float> events;

	public ScrollAnimationState(int index, LazyListState lazyState, ScrollCallback onScroll) {
		this.index = index;
		this.lazyState = lazyState;
		this.onScroll = onScroll;
		j0_2 policy = j0_2.y;
		this.currentItem = u_2.R(null, policy);
		this.progressState = u_2.R(Float.valueOf(0.0f), policy);
		// Capacity 0 with SUSPEND makes a rendezvous channel, so each send waits until a receiver
		// takes the value.
		this.events = ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
	}

	public final float getProgress() {
		return ((Number) this.progressState.getValue()).floatValue();
	}
}
