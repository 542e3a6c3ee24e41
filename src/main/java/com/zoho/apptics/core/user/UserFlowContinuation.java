/*
 * Has slots L$0 and L$1 for a UserInfoDao and an AppticsUserInfo. invokeSuspend saves the value it
 * is given, sets label's top bit and calls P7.e_2.H0(null, null, this).
 */
package com.zoho.apptics.core.user;

public final class UserFlowContinuation extends D6.c_2 {
    public UserInfoDao L$0;
    public AppticsUserInfo L$1;
    public Object result;
    public int label;

    public UserFlowContinuation(B6.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return P7.e_2.H0(null, null, this);
    }
}
