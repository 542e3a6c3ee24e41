package kotlin.reflect.jvm.internal.impl.descriptors.annotations

/**
 * The class R8 merged the app's analytics parameter helper into (the name is the shrinker's). f is the
 * helper EventTracker runs every parameter map with optional values through before adding it to an event:
 * it keeps the entries that have a value, in their order. The parameters built from literals alone (the
 * synthetic app-launch event) are added without it.
 */
object i {
    @JvmStatic
    fun f(params: Map<String, Any?>): Map<String, Any?> = params.filterTo(LinkedHashMap()) { it.value != null }
}
