/*
 * Restarts ClassMappings.CallDetailsList with two CallDetails, a list, an Integer and a modifier
 * captured at construction. It passes the composer given to invoke and the changed bits ORed with
 * 1 and run through u_2.e0.
 */
package com.zoho.zcaller.incall;

import callui.ClassMappings;

import calls.model.CallDetails;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class CallScreenContent implements Function2<Object, Object, Object> {
    public final int $$changed;
    public final androidx.compose.ui.r_2 badge;
    public final Integer content;
    public final CallDetails items;
    public final List state;
    public final CallDetails textFieldScrollerPosition;

    /**
     * items gets the first CallDetails, textFieldScrollerPosition the second, state the list and
     * badge the modifier. invoke passes them on in that same order.
     */
    public CallScreenContent(CallDetails items, CallDetails otherItems, List list, Integer content, androidx.compose.ui.r_2 modifier, int changed) {
        this.items = items;
        this.textFieldScrollerPosition = otherItems;
        this.state = list;
        this.content = content;
        this.badge = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.p_2 currentComposer = (androidx.compose.runtime.p_2) composer;
        ClassMappings.CallDetailsList(this.items, this.textFieldScrollerPosition, this.state, this.content, this.badge, currentComposer, androidx.compose.runtime.u_2.e0(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
