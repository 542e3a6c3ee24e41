/*
 * Holds a click action for a text input kept in a Compose MutableState, where $variant picks
 * between replacing the whole value and trimming it by one step. Both paths check the $text
 * captured at construction, not the state's current value. Each path ends by writing the state and
 * firing haptic feedback on $view.
 */
package com.zoho.zcaller.ui.screen;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.D0_2;

public final class BackspaceAction implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final MutableState $state;
    public final String $text;
    public final View $view;

    public BackspaceAction(String text, View view, MutableState state, int variant) {
        this.$variant = variant;
        this.$text = text;
        this.$view = view;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 clears and every other value trims; both do nothing, not even feedback, when
        // the captured $text is empty.
        switch (this.$variant) {
            case 0:
                // Resets the input to an empty value.
                if (this.$text.length() > 0) {
                    androidx.compose.ui.text.input.F_2 emptyValue = new androidx.compose.ui.text.input.F_2(7, null, 0L);
                    this.$state.setValue(emptyValue.real);
                    // Clearing passes feedback constant 0, while trimming passes 1.
                    this.$view.performHapticFeedback(0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Removes the selection, or the character before the cursor.
                if (this.$text.length() > 0) {
                    MutableState mutableState = this.$state;
                    androidx.compose.ui.text.input.F_2 textFieldValue = androidx.compose.ui.text.input.F_2.of((androidx.compose.ui.text.input.TextFieldValue) mutableState.getValue());
                    int min = D0_2.e(textFieldValue.b);
                    int max = D0_2.d(textFieldValue.b);
                    androidx.compose.ui.text.g_2 annotatedText = textFieldValue.a;
                    // When min and max differ, the span min..max goes to o_2.g0 and the new
                    // position becomes (min, min); e.g. min 2 and max 5 give position (2, 2).
                    if (min != max) {
                        textFieldValue = androidx.compose.ui.text.input.F_2.b(textFieldValue, kotlin.text.o_2.g0(min, max, annotatedText.c).toString(), com.bumptech.glide.d_2.h(min, min));
                    } else if (min != 0) {
                        // With min equal to max, the one-character span before min is used: min 4
                        // gives the span 3..4 and position (3, 3). At min 0 neither branch runs,
                        // so the value read is written back unchanged and feedback still fires.
                        int previous = min - 1;
                        textFieldValue = androidx.compose.ui.text.input.F_2.b(textFieldValue, kotlin.text.o_2.g0(previous, min, annotatedText.c).toString(), com.bumptech.glide.d_2.h(previous, previous));
                    }
                    mutableState.setValue(textFieldValue.real);
                    this.$view.performHapticFeedback(1);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
