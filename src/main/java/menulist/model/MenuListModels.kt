package menulist.model

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLSelection

/** A plain text item of the menu list, as the screens that fill the list name it. */
typealias MLPlainItem = MLItem.MLSingleItem.MLTextItem

/** The menu list's selection, as the screens that configure the list name it. */
typealias SelectionConfig = MLSelection

/** A single item of the menu list, as the screens that handle its clicks name it. */
typealias CallerItemData = MLItem.MLSingleItem
