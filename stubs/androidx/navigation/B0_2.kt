// Stand-in for an R8-renamed library type: androidx.navigation.PopUpToBuilder under its shrunk name. Part of the Compose bridge
// (navigation names); the code uses the real class's own members.
package androidx.navigation

typealias B0_2 = PopUpToBuilder
