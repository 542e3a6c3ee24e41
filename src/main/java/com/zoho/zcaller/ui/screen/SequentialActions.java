/*
 * Combines two Function0 callbacks into one, so the pair can be passed where a single action is
 * expected.
 */
package com.zoho.zcaller.ui.screen;

// Runs the two actions one after the other.
public final class SequentialActions implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    /**
     * Runs first; set from the constructor's first argument.
     */
    public final kotlin.jvm.functions.Function0 $this_SequentialActions;
    /**
     * Runs second; set from the constructor's second argument.
     */
    public final kotlin.jvm.functions.Function0 $this_asInvokable;

    public SequentialActions(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int variant) {
        this.$variant = variant;
        this.$this_SequentialActions = first;
        this.$this_asInvokable = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case makes the same two calls, so $variant does not change behavior. If the first
        // action throws, the second does not run.
        switch (this.$variant) {
            case 0:
                this.$this_SequentialActions.invoke();
                this.$this_asInvokable.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$this_SequentialActions.invoke();
                this.$this_asInvokable.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.$this_SequentialActions.invoke();
                this.$this_asInvokable.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
