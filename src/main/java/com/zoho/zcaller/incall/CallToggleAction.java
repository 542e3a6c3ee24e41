/*
 * Updates two Boolean MutableStates so that $action is turned off in step with $isOnHold. Id 0
 * clears $isOnHold if it is true and otherwise clears $action. Ids 1 and above flip $isOnHold, and
 * when the flip leaves it true they also clear $action.
 */
package com.zoho.zcaller.incall;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallToggleAction implements Function0<Object> {
    public final int $id;
    public final MutableState $action;
    public final MutableState $isOnHold;

    public CallToggleAction(MutableState toggled, MutableState other, int id) {
        this.$id = id;
        // toggled is stored in $isOnHold and other in $action.
        this.$isOnHold = toggled;
        this.$action = other;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                MutableState toggled = this.$isOnHold;
                // The value is unboxed, so a null in $isOnHold throws NullPointerException.
                if (((Boolean) toggled.getValue()).booleanValue()) {
                    toggled.setValue(Boolean.FALSE);
                } else {
                    this.$action.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                MutableState toggled2 = this.$isOnHold;
                toggled2.setValue(Boolean.valueOf(!((Boolean) toggled2.getValue()).booleanValue()));
                // Checks the value just written. For example, false flips to true, so $action is
                // set to FALSE. True flips to false, and $action is left unchanged.
                if (((Boolean) toggled2.getValue()).booleanValue()) {
                    this.$action.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                MutableState toggled3 = this.$isOnHold;
                toggled3.setValue(Boolean.valueOf(!((Boolean) toggled3.getValue()).booleanValue()));
                if (((Boolean) toggled3.getValue()).booleanValue()) {
                    this.$action.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
