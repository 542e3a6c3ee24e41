// Stand-in for an R8-renamed library type: androidx.navigation.NavGraph under its shrunk name. Part of the Compose bridge
// (navigation names); the code uses the real class's own members.
package androidx.navigation

typealias d0_2 = NavGraph
