package com.zoho.apptics.feedback.ui

import android.view.View
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityBridge
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityHandler
import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridIconAnnounceCallback
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridMenuViewHolder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.HeaderIconAnnounceCallback
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ListMenuViewHolder
import data.DataItem

/**
 * The menu list's header-toggle roles that were merged into ActionClickListener (request code 1
 * for grid holders with GridMenuViewHolder and DataItem, any other for list holders with
 * ListMenuViewHolder and DataItem). Nothing in the app constructs them with those codes.
 */
class ActionClickListenerMenuRoles(private val immutableTarget: Any, private val attachment: Any, private val position:Int, private val AttachmentAnnotateActivityReqCode:Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(AttachmentAnnotateActivityReqCode){
            1 -> {
                // Grid holders announce the toggle through HeaderIconAnnounceCallback wrapped in
                // AnnounceAccessibilityBridge.
                val target = immutableTarget as GridMenuViewHolder
                val item = attachment as DataItem

                val context = target.layout.headerView.listGridIconView.context
                MenuListAdapter.toggleGroup(
                    target.adapter.binding,
                    item,
                    position,
                    context,
                    AnnounceAccessibilityBridge(HeaderIconAnnounceCallback(target))
                )
            }
            else -> {
                // List holders announce the toggle through GridIconAnnounceCallback wrapped in
                // AnnounceAccessibilityHandler.
                val target = immutableTarget as ListMenuViewHolder
                val item = attachment as DataItem

                val context = target.layout.headerView.listGridIconView.context
                MenuListAdapter.toggleGroup(
                    target.adapter.binding,
                    item,
                    position,
                    context,
                    AnnounceAccessibilityHandler(GridIconAnnounceCallback(target))
                )
            }
        }
        }
    }

}
