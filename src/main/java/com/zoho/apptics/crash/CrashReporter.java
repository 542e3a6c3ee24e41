package com.zoho.apptics.crash;

import com.zoho.apptics.core.exceptions.ExceptionReporter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CrashReporter implements ExceptionReporter {
    @Override
    public final Object report(Throwable th, Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new CrashReportCoroutine(th, null), continuation);
        // The suspension marker must pass back unchanged so the caller suspends; any other result
        // becomes Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
