package navigation

import com.zoho.zcaller.R

/** The main screen's tabs, each with its bottom-bar item; the routes are MainScaffoldContent's. */
enum class HomeTab(val item: BottomNavItem) {
    RECENT_HISTORY(BottomNavItem("RECENT_HISTORY", "recents", R.string.tab_recents, R.drawable.ic_tab_recents)),
    CONTACTS(BottomNavItem("CONTACTS", "contacts", R.string.tab_contacts, R.drawable.ic_tab_contacts)),
    DIALLER(BottomNavItem("DIALLER", "dialler", R.string.tab_dialler, R.drawable.ic_tab_dialler)),
    SETTINGS(BottomNavItem("SETTINGS", "settings", R.string.tab_settings, R.drawable.ic_tab_settings))
}
