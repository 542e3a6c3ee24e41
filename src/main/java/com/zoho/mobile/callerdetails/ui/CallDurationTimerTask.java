/*
 * Adds one to the Integer held in a MutableState each time the timer runs the task, so a value of
 * 4 becomes 5.
 */
package com.zoho.mobile.callerdetails.ui;

import androidx.compose.runtime.MutableState;

import java.util.TimerTask;

public final class CallDurationTimerTask
extends TimerTask {
    public final MutableState counter;

    public CallDurationTimerTask(MutableState counter) {
        this.counter = counter;
    }

    @Override
    public final void run() {
        MutableState state = this.counter;
        int next = (Integer) state.getValue() + 1;
        state.setValue(next);
    }
}
