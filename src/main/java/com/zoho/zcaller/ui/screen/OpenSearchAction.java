package com.zoho.zcaller.ui.screen;

import android.content.Context;
import android.content.Intent;

import com.zoho.zcaller.ui.BaseComposeActivity;
import com.zoho.zcaller.ui.SearchActivity;

/**
 * Click action that opens SearchActivity.
 */
public final class OpenSearchAction implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final BaseComposeActivity $this_invoke;

    public OpenSearchAction(BaseComposeActivity context, int variant) {
        this.$variant = variant;
        this.$this_invoke = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both variants open the same screen. The captured activity serves as the Context
        // both for starting the activity and for building the Intent.
        switch (this.$variant) {
            case 0: {
                Context context = this.$this_invoke;
                context.startActivity(new Intent(context, (Class<?>) SearchActivity.class));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Context context = this.$this_invoke;
                context.startActivity(new Intent(context, (Class<?>) SearchActivity.class));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
