package app.mlist.holder

import Z0.h0_2
import com.zoho.mobile.aklist.menulist.grid.ui.views.GridItemFrame

/** The menu grid's holder of an icon-only cell. */
class CallerItemHolder(val view: GridItemFrame) : h0_2(view)
