/*
 * A no-argument callback that places a call to the stored number through CallHelper, for the
 * device contact held in a shared MutableState. The call is tagged with caller-details origin and
 * trigger and the dial source read from the renderer activity's intent, and the bottom sheet is
 * closed afterwards.
 */
package com.zoho.zcaller.ui;

import androidx.compose.runtime.MutableState;
import app.util3.AppUtils;
import calls.model.ContactNumber;
import calls.model.DeviceContact;
import com.zoho.mobile.callerdetails.ui.compose.CallerBottomSheetDialog;
import com.zoho.zcaller.util.CallHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tracking.CallOrigin;
import tracking.CallTrigger;

public final class CallerDetailsAction implements Function0 {
    public final ContactNumber contact;
    public final CallerBottomSheetDialog dialog;
    public final MutableState owner;
    public final ScreenItemRenderer state;

    public CallerDetailsAction(ScreenItemRenderer ScreenItemRenderer, ContactNumber contactNumber, CallerBottomSheetDialog CallerBottomSheetDialog, MutableState contactState) {
        this.state = ScreenItemRenderer;
        this.contact = contactNumber;
        this.dialog = CallerBottomSheetDialog;
        this.owner = contactState;
    }

    @Override
    public final Object invoke() {
        CallHelper callHelper = CallHelper.INSTANCE;
        ScreenItemRenderer renderer = state;
        // The contact is read from the state when invoke runs, not at construction, so the latest
        // value is used; a value that is not a DeviceContact would throw ClassCastException here.
        callHelper.callDeviceContact(renderer.activity, contact.number, (DeviceContact) owner.getValue(), CallOrigin.CALLER_DETAILS, CallTrigger.CALLER_DETAILS, AppUtils.Companion.dialSourceOf(renderer.activity.getIntent()));
        // The sheet is dismissed only after the call request has been handed to CallHelper.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
