// Stand-in for an R8-renamed library type: kotlin.jvm.functions.Function2 under its shrunk name (two
// parameters and the result: three type arguments).
package J6

typealias n_2<P1, P2, R> = (P1, P2) -> R
