/*
 * A no-argument callback built for a DeepLinkingActivity and an Intent, whose kind picks the
 * action. Kinds 0 and 1 run the same code: they take a phone number from the intent's data URI and
 * either start a deep-link call or close the task. Any other kind shows a toast from a resource id
 * and hands the intent back to routeIntent.
 */
package com.zoho.zcaller.ui;

import android.content.Intent;
import app.util3.AppUtils;
import com.zoho.zcaller.util.CallHelper;
import com.zoho.zcaller.util.PhoneNumberUriParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import tracking.CallOrigin;
import tracking.CallTrigger;

import java.util.List;

public final class DeepLinkAction implements Function0 {
    public final Intent intent;
    public final DeepLinkingActivity activity;
    public final int kind;

    public DeepLinkAction(DeepLinkingActivity DeepLinkingActivity, Intent intent, int i) {
        this.kind = i;
        this.activity = DeepLinkingActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        List list;
        Intent intent = this.intent;
        switch (kind) {
            default:
                // Every kind other than 0 and 1 ends here and returns Unit, while kinds 0 and 1
                // return Boolean.TRUE, so the result type depends on kind.
                CallHelper.INSTANCE.showToastResource(2132017835);
                activity.routeIntent(intent);
                return Unit.INSTANCE;
            case 0:
                DeepLinkingActivity $this$routeToUniversalDialer_u24lambda_u242$receiver = activity;
                list = PhoneNumberUriParser.allowedHosts;
                // The intent's data URI may be null; a null result from extractPhoneNumber is the
                // case that sends control to finishAndRemoveTask.
                String extractPhoneNumber = PhoneNumberUriParser.extractPhoneNumber(intent.getData());
                if (extractPhoneNumber != null) {
                    // The call carries DEEP_LINK origin and trigger, the dial source read from the
                    // same intent, and a LambdaDispatcher bound to this activity with 1 as its
                    // Function1 argument.
                    CallHelper.INSTANCE.startCall($this$routeToUniversalDialer_u24lambda_u242$receiver, extractPhoneNumber, CallOrigin.DEEP_LINK, CallTrigger.DEEP_LINK, AppUtils.Companion.dialSourceOf(intent), (Function1) new LambdaDispatcher($this$routeToUniversalDialer_u24lambda_u242$receiver, 1));
                } else {
                    // With no number there is nothing to dial, so the activity finishes and its
                    // task is removed from the recent-tasks list.
                    $this$routeToUniversalDialer_u24lambda_u242$receiver.finishAndRemoveTask();
                }
                // TRUE is returned whether or not a number was found.
                return Boolean.TRUE;
            case 1:
                DeepLinkingActivity $this$routeToUniversalDialer_u24lambda_u242$receiver1 = activity;
                list = PhoneNumberUriParser.allowedHosts;
                String extractPhoneNumber1 = PhoneNumberUriParser.extractPhoneNumber(intent.getData());
                if (extractPhoneNumber1 != null) {
                    // Same sequence as kind 0, so a change to one branch must be copied to the
                    // other to keep their behavior matched.
                    CallHelper.INSTANCE.startCall($this$routeToUniversalDialer_u24lambda_u242$receiver1, extractPhoneNumber1, CallOrigin.DEEP_LINK, CallTrigger.DEEP_LINK, AppUtils.Companion.dialSourceOf(intent), (Function1) new LambdaDispatcher($this$routeToUniversalDialer_u24lambda_u242$receiver1, 1));
                } else {
                    $this$routeToUniversalDialer_u24lambda_u242$receiver1.finishAndRemoveTask();
                }
                return Boolean.TRUE;
        }
    }
}
