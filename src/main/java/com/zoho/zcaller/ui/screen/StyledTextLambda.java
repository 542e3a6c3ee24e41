/*
 * Composable content that calls p_2.a with the captured $value, $onValueChange and $modifier, plus
 * a textStyle built from $textColor, packInt(30) and r_2.v. When Compose reports that it may skip,
 * it jumps to the group end instead.
 */
package com.zoho.zcaller.ui.screen;

import androidx.compose.foundation.text.R0_2;
import androidx.compose.ui.text.E0_2;

public final class StyledTextLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final long $textColor;
    public final androidx.compose.ui.text.input.F_2 $value;

    public StyledTextLambda(long textColor, androidx.compose.ui.text.input.F_2 value, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.ui.Modifier modifier) {
        this.$textColor = textColor;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The composer is cast to ComposerImpl, so another Composer implementation would throw.
        // The body runs unless the low two bits equal 2 and skipping is on; e.g. 6 with skipping
        // on skips.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
            Object defaultStyle = E0_2.d;
            long fontSize = app.util2.AppUtils.packInt(30);
            androidx.compose.ui.text.font.r_2 fontWeight = androidx.compose.ui.text.font.r_2.v;
            long textColor = this.$textColor;
            E0_2 textStyle = new E0_2(textColor, fontSize, fontWeight, 0L, 3, 0L, 16744440);
            R0_2 keyboardOptions = new R0_2(4, 123);
            // The same $textColor feeds both textStyle and the X_2 built from cursorColor, so the
            // two always share one color.
            long cursorColor = this.$textColor;
            androidx.compose.foundation.text.p_2.a(this.$value, this.$onValueChange, this.$modifier, false, false, textStyle, keyboardOptions, null, true, 0, 0, null, null, null, new androidx.compose.ui.graphics.X_2(cursorColor), null, composer, 102236160, 0, 48792);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
