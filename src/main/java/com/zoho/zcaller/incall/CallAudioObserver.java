/*
 * Reacts to each LiveData change in one of three ways, chosen by $id. Ids 0 and 1 read the new
 * value as a Boolean and apply it to the CallService in $mute: id 0 sets the audio route to
 * speaker or earpiece, and id 1 sets the mute flag. They do this only while the collection read
 * from CallManager.visibleCallsLiveData is non-null and non-empty, and only when the service's
 * current audio state differs. Any other id passes $mute, cast to MutableState, together with the
 * value to livedata.a_2.a.
 */
package com.zoho.zcaller.incall;

import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import java.util.Collection;

public final class CallAudioObserver implements Observer {
    public final int $id;
    /**
     * Holds the target, which must be a CallService for ids 0 and 1 and a MutableState for any
     * other id. A wrong type throws ClassCastException on the first change.
     */
    public final Object $mute;

    public CallAudioObserver(Object target, int id) {
        this.$id = id;
        this.$mute = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.$mute;
        switch (this.$id) {
            case 0:
                boolean booleanValue = ((Boolean) value).booleanValue();
                int flags = CallService.FLAG_NONE;
                Collection collection = (Collection) CallManager.visibleCallsLiveData.d();
                if (collection != null && (!collection.isEmpty())) {
                    // 8 is the speaker route, 1 the earpiece route
                    int route = booleanValue ? 8 : 1;
                    InCallService service = (CallService) target;
                    CallAudioState callAudioState = service.getCallAudioState();
                    // A null audio state counts as different, so the route is set anyway. A
                    // matching route skips the call; for example, the value true when the route is
                    // already 8 does nothing.
                    if (callAudioState == null || callAudioState.getRoute() != route) {
                        service.setAudioRoute(route);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                int flags2 = CallService.FLAG_NONE;
                Collection collection2 = (Collection) CallManager.visibleCallsLiveData.d();
                if (collection2 != null && (!collection2.isEmpty())) {
                    InCallService service2 = (CallService) target;
                    CallAudioState callAudioState2 = service2.getCallAudioState();
                    // Follows the same rule as the route check above. A null audio state sets the
                    // mute flag, and an unchanged mute flag is left alone.
                    if (callAudioState2 == null || callAudioState2.isMuted() != booleanValue2) {
                        service2.setMuted(booleanValue2);
                        return;
                    }
                    return;
                }
                return;
            default:
                androidx.compose.runtime.livedata.a_2.a((MutableState) target, value);
                return;
        }
    }
}
