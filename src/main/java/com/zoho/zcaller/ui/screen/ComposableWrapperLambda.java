/*
 * Compose lambda that calls one of two composables with the stored content: $variant 0 calls
 * ViewExtensionsKt.ComposableContainer and any other value calls c_2.I. The changed argument it
 * receives is only type-checked, and the mask actually passed on comes from $padding.
 */
package com.zoho.zcaller.ui.screen;

public final class ComposableWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    /**
     * Declared as Function2 but cast back to d_2 in invoke, so it has to hold the d_2 the
     * constructor takes.
     */
    public final kotlin.jvm.functions.Function2 $content;
    public final int $padding;

    public ComposableWrapperLambda(androidx.compose.runtime.internal.d_2 content, int padding, int variant) {
        this.$variant = variant;
        this.$content = content;
        this.$padding = padding;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.$variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0: {
                // $padding serves as the changed mask: bit 0 is set before updateChangedFlags,
                // e.g. 4 becomes 5.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$padding | 1);
                app.util2.ViewExtensionsKt.ComposableContainer((androidx.compose.runtime.internal.d_2) this.$content, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$padding | 1);
                com.bumptech.glide.c_2.I((androidx.compose.runtime.internal.d_2) this.$content, composer, changedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
