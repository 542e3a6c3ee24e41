// Stand-in for the obfuscated name androidx.compose.foundation.text.p_2: BasicTextField (the TextFieldValue form)
// as lowered code calls it. Part of the Compose bridge: hands every argument, the composer and the flags on to the
// real BasicTextField; the value, style, keyboard options and cursor brush that lowered code holds are handed on
// as the real ones, new values come back to onValueChange as F_2, and the decoration box is handed the bridge's
// composer.
package androidx.compose.foundation.text;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposerAdapter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.X_2;
import androidx.compose.ui.r_2;
import androidx.compose.ui.text.E0_2;
import androidx.compose.ui.text.input.F_2;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class p_2 {
    private p_2() {
    }

    public static void a(F_2 value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, Object textStyle,
            Object keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
            Object cursorBrush, Function3 decorationBox, Composer composer, int changed, int changed1, int defaults) {
        Function1<TextFieldValue, Unit> onRealValueChange = new ValueChange(onValueChange);
        BasicTextFieldKt.BasicTextField(value.real, onRealValueChange, modifier == null ? null : r_2.unwrap(modifier), enabled,
                readOnly, E0_2.real(textStyle), R0_2.real(keyboardOptions), keyboardActions, singleLine, maxLines, minLines,
                visualTransformation, onTextLayout, interactionSource, X_2.real(cursorBrush),
                (Function3) ComposerAdapter.adapt(decorationBox), composer, changed, changed1, defaults);
    }

    /** onValueChange seen from the real text field: each new value is handed on as F_2. Equal when the callbacks are. */
    private static final class ValueChange implements Function1<TextFieldValue, Unit> {
        private final Function1 onValueChange;

        ValueChange(Function1 onValueChange) {
            this.onValueChange = onValueChange;
        }

        @Override
        public Unit invoke(TextFieldValue newValue) {
            onValueChange.invoke(F_2.of(newValue));
            return Unit.INSTANCE;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ValueChange && ((ValueChange) other).onValueChange.equals(onValueChange);
        }

        @Override
        public int hashCode() {
            return onValueChange.hashCode();
        }
    }
}
