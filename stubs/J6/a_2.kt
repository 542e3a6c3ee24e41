// Stand-in for an R8-renamed library type: kotlin.jvm.functions.Function0, named without type arguments (R8 erased them) under its shrunk name.
package J6

typealias a_2 = () -> Any?
