// Stand-in for the obfuscated name kotlin.jvm.internal.I_2: the stdlib's Reflection as R8 left it, with a its
// reflection factory (the one that makes KClass objects for Java classes), as the serializer checks pass it
// to androidx.work.x_2.o.
package kotlin.jvm.internal;

public final class I_2 {
    private I_2() {
    }

    public static final ReflectionFactory a = new ReflectionFactory();
}
