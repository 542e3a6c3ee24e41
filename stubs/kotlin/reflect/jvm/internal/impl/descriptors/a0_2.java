package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Stand-in for an R8-renamed library type: kotlin-reflect's SourceElement as R8 left it, with none
 * of its members in use (so the real interface, whose getContainingFile the code does not
 * implement, cannot stand in for it).
 */
public interface a0_2 {
}
