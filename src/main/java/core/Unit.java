package core;

/**
 * Kotlin's Unit under the name these Java callers import: INSTANCE is the real kotlin.Unit, so
 * what they return is the value Kotlin expects from a function type.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
