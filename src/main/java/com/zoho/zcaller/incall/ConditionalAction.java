/*
 * Calls the captured action only when the flag given at construction is true, and returns Unit in
 * both cases. Both id branches behave identically.
 */
package com.zoho.zcaller.incall;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConditionalAction implements Function0<Object> {
    public final Function0 $action;
    public final int $id;
    /**
     * Set from the constructor's enabled argument and never changed, so every invoke makes the
     * same decision.
     */
    public final boolean $pane;

    public ConditionalAction(boolean enabled, Function0 action, int id) {
        this.$id = id;
        this.$pane = enabled;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        Function0 action;
        switch (this.$id) {
            case 0:
                action = this.$action;
                if (this.$pane) {
                    action.invoke();
                    break;
                }
                break;
            default:
                action = this.$action;
                if (this.$pane) {
                    action.invoke();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
