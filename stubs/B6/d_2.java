package B6;

/**
 * Stand-in for an R8-renamed library type: kotlin.coroutines.Continuation under its shrunk name.
 * It adds nothing to the real interface, so anything typed d_2 is a real Continuation.
 */
public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
