package data

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem

/** A menu list's group row as the row holders' click listener names it: the list's MLGroupItem. */
typealias DataItem = MLItem.MLGroupItem
