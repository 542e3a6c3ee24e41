/*
 * Defines a reporter that takes a throwable and a Kotlin continuation.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.coroutines.Continuation;

/**
 * Reports a captured throwable.
 */
public interface ExceptionReporter {
    Object report(Throwable throwable, Continuation continuation);
}
