/*
 * Stores the value handed to invokeSuspend in result, sets the top bit of label while keeping its
 * lower bits, and then calls UserManager.isUserReady again with this object.
 */
package com.zoho.apptics.core.user;

public final class UserCallContinuation extends D6.c_2 {
    public int label;
    public Object result;
    public final UserManager this$0;

    public UserCallContinuation(UserManager userManager, B6.d_2 continuation) {
        super(continuation);
        this.this$0 = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isUserReady(this);
    }
}
