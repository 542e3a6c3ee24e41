// Stand-in for an R8-renamed library type: androidx.navigation.NavHostController under its shrunk name.
package androidx.navigation

typealias g0_2 = NavHostController
