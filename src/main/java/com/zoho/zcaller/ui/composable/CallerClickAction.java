/*
 * Decides what tapping a contact does. When the contact has exactly one number, it places a call
 * through CallHelper, passing a source tag, an action tag and a dial source read from the host
 * activity's intent. With zero numbers or several numbers, it hands the whole contact to the
 * fallback function instead. Mode 0 tags the call as primary, and every other mode tags it as
 * search or home depending on the host activity's class.
 */
package com.zoho.zcaller.ui.composable;

import android.app.Activity;

import app.analytics2.CallAction;
import analytics.CallSource;

import calls.model.ContactNumber;
import calls.model.DeviceContact;

import com.zoho.zcaller.ui.SearchActivity;
import com.zoho.zcaller.util.CallHelper;

import app.util3.AppUtils;

import kotlin.collections.E_2;

import kotlin.Unit;

/**
 * Click handler for a contact: calls directly when it has exactly one number,
 * otherwise hands the contact to the fallback.
 */
public final class CallerClickAction implements kotlin.jvm.functions.Function0<Object> {
    public final Activity activity;
    public final int mode;
    public final kotlin.jvm.functions.Function1 fallback;

    public final DeviceContact result;

    public CallerClickAction(DeviceContact result, Activity activity, kotlin.jvm.functions.Function1 fallback, int mode) {
        this.mode = mode;
        this.result = result;
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 has its own case, so any other value falls out of the switch into the
        // search/home path below.
        switch (mode) {
            case 0: {
                DeviceContact result = this.result;
                // contactDetails must not be null, since size() is read before anything else. A
                // contact with 0 numbers or 2 numbers goes to the fallback; with 2 numbers, for
                // example, the whole contact is handed over rather than one number being picked.
                if (result.contactDetails.size() == 1) {
                    CallHelper helper = CallHelper.INSTANCE;
                    String number = ((ContactNumber) E_2.f1(result.contactDetails)).number;
                    CallSource source = CallSource.PRIMARY;
                    CallAction action = CallAction.PRIMARY_CALL;
                    Activity host = this.activity;
                    helper.callDeviceContact(host, number, result, source, action, AppUtils.Companion.dialSourceOf(host.getIntent()));
                } else {
                    fallback.invoke(result);
                }
                return Unit.INSTANCE;
            }

        }
        DeviceContact result = this.result;
        if (result.contactDetails.size() == 1) {
            Activity host = this.activity;
            // instanceof also matches subclasses, so any SearchActivity host reports SEARCH and
            // SEARCH_CALL, while every other host reports HOME and HOME_CALL.
            boolean fromSearch = host instanceof SearchActivity;
            CallHelper.INSTANCE.callDeviceContact(host, ((ContactNumber) E_2.f1(result.contactDetails)).number, result,
                    fromSearch ? CallSource.SEARCH : CallSource.HOME,
                    fromSearch ? CallAction.SEARCH_CALL : CallAction.HOME_CALL,
                    AppUtils.Companion.dialSourceOf(host.getIntent()));
        } else {
            fallback.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
