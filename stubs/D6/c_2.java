package D6;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for an R8-renamed library type: kotlin.coroutines.jvm.internal.ContinuationImpl under
 * its shrunk name. The hand-written continuations extend it; the real class runs them.
 */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings("unchecked")
    public c_2(Continuation completion) {
        super((Continuation<Object>) completion);
    }
}
