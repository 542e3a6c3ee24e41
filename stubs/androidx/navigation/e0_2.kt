// Stand-in for an R8-renamed library type: androidx.navigation.NavGraphBuilder under its shrunk name. It is the real
// builder (the app's composable(...) routes are added to it), with the members that the inlined NavHost reads:
// a() builds the graph, i holds the built graph's destinations, h and c the start destination route.
// Part of the Compose bridge (navigation names).
package androidx.navigation

open class e0_2(provider: NavigatorProvider, startDestination: String, route: String?) :
    NavGraphBuilder(provider, startDestination, route) {

    private var built: NavGraph? = null

    @JvmField
    val h: String? = startDestination

    @JvmField
    val c: String? = startDestination

    /** The destinations of the graph that a() built. */
    val i: List<NavDestination>
        get() = built?.toList() ?: emptyList()

    /** build(): the graph with the destinations added so far and the start route. */
    fun a(): NavGraph = build().also { built = it }
}
