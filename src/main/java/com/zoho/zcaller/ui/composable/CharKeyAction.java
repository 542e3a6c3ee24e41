/*
 * Wraps one key character and a handler so that a no-argument click can report which key it
 * belongs to; invoke boxes the char, passes it to onKey and returns Unit.
 */
package com.zoho.zcaller.ui.composable;

import kotlin.Unit;

/**
 * Zero-argument callback that reports the captured key character.
 */
public final class CharKeyAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1<Object, Object> onKey;
    public final char key;

    public CharKeyAction(kotlin.jvm.functions.Function1<Object, Object> onKey, char key) {
        this.onKey = onKey;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        Character key = this.key;
        onKey.invoke(key);
        return Unit.INSTANCE;
    }
}
