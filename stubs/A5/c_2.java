package A5;

/**
 * Stand-in for an R8-renamed library type: Room's EntityDeletionOrUpdateAdapter (e = handle,
 * returns the number of rows changed). androidx.room.g_2 implements it.
 */
public interface c_2 {
    int e(Object entity);
}
