package com.zoho.mobile.aklist.menulist.list.ui.views

/**
 * Whether a menu-list group shows the divider between its header and its items: never (NONE,
 * GONE), or when the group is expanded and has items (ALL, PARTIAL). The sections branch on the
 * ordinal, so the order stays as it is.
 */
enum class DividerVisibility {
    NONE,
    ALL,
    PARTIAL,
    GONE
}
