// Stand-in for an R8-renamed library type: kotlin.coroutines.CoroutineContext.Element under its shrunk name.
package B6

typealias g_2 = kotlin.coroutines.CoroutineContext.Element
