package com.zoho.apptics.core.remotelogging;

/**
 * Holds the suspended state of RemoteLogger.log across resumptions, saving the logger, a
 * semaphore-type value, a value and a loop index.
 */
public final class RemoteLogContinuation extends D6.c_2 {
    public RemoteLogger savedLogger;
    public I7.a_2 savedSemaphore;
    public Object savedValue;
    public int savedIndex;
    public final RemoteLogger logger;
    public int label;
    public Object result;

    public RemoteLogContinuation(RemoteLogger remoteLogger, B6.d_2 continuation) {
        super(continuation);
        this.logger = remoteLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the lower bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        return this.logger.log(this);
    }
}
