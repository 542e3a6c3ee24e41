// Stand-in for an R8-renamed library type: kotlin.reflect.KProperty0 under its shrunk name.
package P6

typealias t_2<V> = kotlin.reflect.KProperty0<V>
