/*
 * Keeps the suspended state of CallLogUtils.fetch between resumptions: the saved context and
 * interactors, the value it resumed with and a state label.
 */
package com.zoho.mobile.callerdetails.util;

import android.content.Context;

import com.zoho.zcaller.interactor.AppInteractor;
import com.zoho.zcaller.interactor.CallerInteractor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

	public final CallLogUtils callLogUtils;

	public Context context;

	public CallerInteractor callerInteractor;

	public AppInteractor appInteractor;

	public Object result;

	public int label;

	public FetchContinuation(CallLogUtils callLogUtils, Continuation<Object> continuation) {
		super(continuation);
		this.callLogUtils = callLogUtils;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the top bit of label tells fetch that it is being resumed with this continuation
		// rather than called anew.
		this.label |= 0x80000000;
		return this.callLogUtils.fetch(null, null, null, this);
	}
}
