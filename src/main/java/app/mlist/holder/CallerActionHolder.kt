package app.mlist.holder

import Z0.h0_2
import com.zoho.mobile.aklist.menulist.grid.ui.views.GridItemLayout

/** The menu grid's holder of an icon-and-text cell. */
class CallerActionHolder(val view: GridItemLayout) : h0_2(view)
