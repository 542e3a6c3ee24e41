package com.zoho.apptics.crash;

import com.zoho.apptics.core.exceptions.ExceptionReporter;

import kotlinx.coroutines.C_2;
import kotlinx.coroutines.K_2;

import y6.G_2;

public final class CrashReporter implements ExceptionReporter {
    @Override
    public final Object report(Throwable th, B6.d_2 continuation) {
        G7.e_2 dispatcher = K_2.a;
        Object result = C_2.I(G7.d_2.v, new CrashReportCoroutine(th, null), continuation);
        // The suspension marker must pass back unchanged so the caller suspends; any other result
        // becomes G_2.a.
        if (result == C6.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return G_2.a;
    }
}
