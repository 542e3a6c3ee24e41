package com.zoho.apptics.core.remotelogging;

/**
 * Holds the suspended state of RemoteLogger.upload across resumptions, saving the logger and a
 * semaphore-type value.
 */
public final class RemoteLogUploadContinuation extends D6.c_2 {
    public RemoteLogger savedLogger;
    public I7.c_2 savedSemaphore;
    public final RemoteLogger logger;
    public int label;
    public Object result;

    public RemoteLogUploadContinuation(RemoteLogger remoteLogger, B6.d_2 continuation) {
        super(continuation);
        this.logger = remoteLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume so upload reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.logger.upload(this);
    }
}
