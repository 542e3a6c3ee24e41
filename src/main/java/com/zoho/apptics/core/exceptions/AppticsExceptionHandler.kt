/*
 * On construction, installs itself as the process-wide default uncaught-exception handler. On a
 * crash it runs each registered ExceptionReporter with the error. It then hands the error to the
 * handler that was installed before it, or kills the process when there is none or that handler is
 * another instance of this class.
 */
package com.zoho.apptics.core.exceptions

import app.global.AppServices
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Custom Uncaught exception handler
 */
@Suppress("unused")
class AppticsExceptionHandler : Thread.UncaughtExceptionHandler {

    /**
     * Initializers run in declaration order, so this is read before init replaces the default, and
     * holds the earlier handler.
     */
    private val defaultHandler = AppServices.defaultExceptionHandler

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private val pendingExceptions = ArrayList<ExceptionReporter>()

    /**
     * The reporters run on an uncaught exception: the app adds its session handler and the crash
     * module its crash reporter here.
     */
    val listeners: MutableList<ExceptionReporter>
        get() = pendingExceptions
    val callbacks: MutableList<ExceptionReporter>
        get() = pendingExceptions
    private val mutex = Mutex()

    override fun uncaughtException(thread: Thread, error: Throwable) {
        runBlocking {
            // A crash that arrives while reporters still hold the lock returns at once, without
            // reporting or chaining.
            if (mutex.isLocked) return@runBlocking
            mutex.withLock {
                pendingExceptions.forEach {
                    it.report(error)
                }
                if (defaultHandler != null && defaultHandler !is AppticsExceptionHandler) {
                    defaultHandler.uncaughtException(thread, error)
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            }
        }
    }
}
