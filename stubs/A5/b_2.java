package A5;

/**
 * Stand-in for an R8-renamed library type: the insert side of Room's EntityInsertionAdapter
 * (g = insert, h = insertAndReturnId). androidx.room.g_2 implements it.
 */
public interface b_2 {
    void g(Object entity);

    long h(Object entity);
}
