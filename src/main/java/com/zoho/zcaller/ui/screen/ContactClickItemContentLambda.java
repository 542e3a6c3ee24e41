/*
 * Composable content that draws a ContactCard for $contact and forwards
 * $this_InvokeEnabledOnSelected as its callback, unless Compose reports that it may skip.
 */
package com.zoho.zcaller.ui.screen;

import calls.model.DeviceContact;

public final class ContactClickItemContentLambda implements kotlin.jvm.functions.Function2 {
    public final DeviceContact $contact;
    public final h.h_2 $context;
    public final kotlin.jvm.functions.Function1 $this_InvokeEnabledOnSelected;

    public ContactClickItemContentLambda(h.h_2 context, DeviceContact contact, kotlin.jvm.functions.Function1 onSelected) {
        this.$context = context;
        this.$contact = contact;
        this.$this_InvokeEnabledOnSelected = onSelected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The body runs unless the low two bits of the changed value equal 2 and the composer is
        // skipping; e.g. 2 with skipping on jumps to the group end, while 3 or 7 always draw.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            kotlin.jvm.functions.Function1 onSelected = this.$this_InvokeEnabledOnSelected;
            // The composer is cast to p_2 here, so it has to be of that type; the remaining
            // arguments are fixed constants.
            app.ui.util.ComposeUtils.ContactCard(this.$context, this.$contact, null, false, false, onSelected, (androidx.compose.runtime.p_2) composer, 0, 28);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
