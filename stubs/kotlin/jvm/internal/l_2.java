package kotlin.jvm.internal;

/**
 * Stand-in for an R8-renamed library type: kotlin.jvm.internal.FunctionReferenceImpl under its
 * shrunk name, the superclass of a bound function reference. It adds nothing.
 */
public abstract class l_2 extends FunctionReferenceImpl {
    @SuppressWarnings("rawtypes")
    public l_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
