// Stand-in for an R8-renamed library type: androidx.navigation.compose.ComposeNavigator under its shrunk name (the
// navigator NavHost looks up under "composable"). Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

typealias i = ComposeNavigator
