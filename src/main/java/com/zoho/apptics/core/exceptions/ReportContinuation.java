/*
 * Holds suspended state for ExceptionSyncManager.sendReport, with a JSONObject field and crash,
 * non-fatal and ANR flags that nothing in this class writes. invokeSuspend stores the result, sets
 * the sign bit of label, and re-enters sendReport with null, false and this continuation.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONObject;

public final class ReportContinuation extends ContinuationImpl {
    public int label;
    public ExceptionSyncManager savedManager;
    public JSONObject json;
    public boolean isCrash;
    public boolean isNonFatal;
    public boolean isAnr;
    public Object result;
    public final ExceptionSyncManager manager;

    public ReportContinuation(ExceptionSyncManager exceptionSyncManager, Continuation continuation) {
        super(continuation);
        this.manager = exceptionSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.sendReport(null, false, this);
    }
}
