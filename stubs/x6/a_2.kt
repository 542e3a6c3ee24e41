// Stand-in for an R8-renamed library type: javax.inject.Provider, named without type arguments (R8 erased them) under its shrunk name.
package x6

typealias a_2 = javax.inject.Provider<Any?>
