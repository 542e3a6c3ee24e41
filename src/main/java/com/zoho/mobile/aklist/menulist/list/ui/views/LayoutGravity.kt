package com.zoho.mobile.aklist.menulist.list.ui.views

/** Where ActionButtonLayout places the action buttons across the row. */
enum class LayoutGravity { LEFT, CENTER, RIGHT }
