package com.zoho.mobile.callerdetails.ui;

import androidx.compose.runtime.q0_2;

import java.util.TimerTask;

public final class CallDurationTimerTask
extends TimerTask {
    public final q0_2 counter;

    public CallDurationTimerTask(q0_2 counter) {
        this.counter = counter;
    }

    /**
     * Runs on the Timer's own thread; each tick reads the count and writes it back plus one.
     */
    @Override
    public final void run() {
        q0_2 state = this.counter;
        int next = ScheduledCallReminderColumnContent.invoke$lambda$1(state) + 1;
        ScheduledCallReminderColumnContent.invoke$lambda$2(state, next);
    }
}
