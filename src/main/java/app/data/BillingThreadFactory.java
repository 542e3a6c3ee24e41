/*
 * Creates threads through the platform default factory and gives each one a sequentially numbered
 * name.
 */
package app.data;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    /**
     * Starts at 1, so the first thread is PlayBillingLibrary-1 and the next PlayBillingLibrary-2.
     * getAndIncrement keeps the numbers distinct when threads are created concurrently.
     */
    public final AtomicInteger threadCount;
    public final ThreadFactory defaultFactory;

    public BillingThreadFactory(BillingClientImpl billingClientImpl) {
        // The client is only null-checked; the factory keeps no reference to it.
        Objects.requireNonNull(billingClientImpl);
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCount;
        Thread thread = this.defaultFactory.newThread(runnable);
        StringBuilder stringBuilder = new StringBuilder("PlayBillingLibrary-");
        stringBuilder.append(atomicInteger.getAndIncrement());
        thread.setName(stringBuilder.toString());
        return thread;
    }
}
