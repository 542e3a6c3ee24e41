// Stand-in for an R8-renamed library type: kotlinx.coroutines.CoroutineDispatcher under its shrunk name.
package kotlinx.coroutines

typealias w_2 = CoroutineDispatcher
