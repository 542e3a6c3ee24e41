/*
 * Keeps the suspended state of EngagementManager.syncJson. On resume, invokeSuspend saves the
 * result, sets the sign bit of label, and re-enters syncJson with a null first argument and this
 * continuation. Nothing in this class writes savedManager or json.
 */
package com.zoho.apptics.core.engage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONObject;

public final class JsonContinuation extends ContinuationImpl {
    public EngagementManager savedManager;
    public JSONObject json;
    public Object result;
    public int label;
    public final EngagementManager manager;

    public JsonContinuation(EngagementManager engagementManager, Continuation continuation) {
        super(continuation);
        this.manager = engagementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.syncJson(null, this);
    }
}
