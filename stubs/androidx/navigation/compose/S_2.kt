// Stand-in for the obfuscated name androidx.navigation.compose.S_2: the mapped flows NavHost collects, the
// controller's current back stack (kind 0) or visible entries (kind 1), each kept to the entries whose destination
// belongs to the "composable" navigator. Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class S_2(private val source: StateFlow<*>, private val kind: Int) : Flow<List<NavBackStackEntry>> {
    override suspend fun collect(collector: FlowCollector<List<NavBackStackEntry>>) {
        source.collect { entries ->
            collector.emit(
                (entries as List<*>).filterIsInstance<NavBackStackEntry>()
                    .filter { it.destination.navigatorName == "composable" }
            )
        }
    }
}
