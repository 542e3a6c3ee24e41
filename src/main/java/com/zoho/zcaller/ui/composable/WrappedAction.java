/*
 * Adapts a stored no-argument action into another no-argument callback whose return value depends
 * on the mode.
 */
package com.zoho.zcaller.ui.composable;

import kotlin.Unit;

/**
 * Zero-argument callback that forwards to the wrapped action; {@code mode} 2 hands it to
 * {@link ActionHandlers#invokeAction} instead.
 */
public final class WrappedAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function0 action;
    public final int mode;

    public WrappedAction(kotlin.jvm.functions.Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every value other than 2 call action and return Unit, discarding whatever
        // action itself returns.
        switch (mode) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }

            case 2: {
                // Here the result is whatever invokeAction returns, which need not be Unit.
                return ActionHandlers.invokeAction(action);
            }

            default: {
                action.invoke();
                return Unit.INSTANCE;
            }

        }
    }
}
