// Stand-in for an R8-renamed library type: kotlin.reflect.KClass, named without type arguments (R8 erased them) under its shrunk name.
package P6

typealias d_2 = kotlin.reflect.KClass<*>
