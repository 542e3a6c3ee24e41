/*
 * Writes a fixed value, chosen by $id, into the captured MutableState and returns Unit. Id 5
 * resets the state to VERTICAL_LIST. Any id without its own branch, such as 10, passes the state
 * to SignOutAlertEffectKt.dismissAlert.
 */
package com.zoho.zcaller.incall;

import androidx.compose.runtime.MutableState;

import com.zoho.zcaller.ui.screen.SignOutAlertEffectKt;

import layout.ListLayoutType;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallStateSetter implements Function0<Object> {
    public final int $id;
    /**
     * Holds the state to write. The value type it must accept depends on the id: Boolean for 0, 1,
     * 3 and 9, ListLayoutType for 5, and a nullable type for 2.
     */
    public final MutableState $state;

    public CallStateSetter(MutableState state, int id) {
        this.$id = id;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = Unit.INSTANCE;
        Boolean bool = Boolean.TRUE;
        MutableState state = this.$state;
        switch (this.$id) {
            case 0:
                // Ids 0 and the default write FALSE. Ids 1, 3 and 9 write TRUE, and id 2 writes null.
                // Ids 4, 6, 7 and 8 are in CallStateSetterUnusedRoles (nothing creates them).
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(bool);
                return unit;
            case 2:
                // Code that later unboxes this state as a Boolean would get null here, so the
                // state's readers must allow for it.
                state.setValue((Object) null);
                return unit;
            case 3:
                state.setValue(bool);
                return unit;
            case 5:
                state.setValue(ListLayoutType.VERTICAL_LIST);
                return unit;
            case 9:
                state.setValue(bool);
                return unit;
            default:
                // SignOutAlertEffect's dismiss (id 10) hides the sign-out alert.
                SignOutAlertEffectKt.dismissAlert(state);
                return unit;
        }
    }
}
