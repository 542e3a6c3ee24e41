/*
 * The bar reads the navigation back stack as state, so it recomposes on each navigation. It hands
 * the tabs' items, the current route and the controller to bottomNavigationItems, which supplies
 * the row's content.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.bottomNavigationItems
import navigation.HomeTab

/** The main screen's bottom bar: one item per tab, the current route's item highlighted. */
@Composable
fun HomeBottomBar(navController: NavHostController, tabs: List<HomeTab>) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    // This is null before any destination is on the back stack, or when the destination has no
    // route, and the null is passed on as the current route.
    val currentRoute = backStackEntry?.destination?.route
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.sys_surface_primary))
            .navigationBarsPadding()
            .padding(vertical = 8.dp),
        content = bottomNavigationItems(tabs.map { it.item }, currentRoute, navController)
    )
}
