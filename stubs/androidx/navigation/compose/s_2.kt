// Stand-in for an R8-renamed library type: androidx.navigation.compose.DialogNavigator under its shrunk name (the
// navigator NavHost looks up under "dialog"). Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

typealias s_2 = DialogNavigator
