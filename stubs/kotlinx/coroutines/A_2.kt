// Stand-in for an R8-renamed library type: kotlinx.coroutines.CoroutineScope under its shrunk name.
package kotlinx.coroutines

typealias A_2 = CoroutineScope
