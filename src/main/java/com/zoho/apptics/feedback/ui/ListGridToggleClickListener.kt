package com.zoho.apptics.feedback.ui

import android.view.View
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityBridge
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityHandler
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridIconAnnounceCallback
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridMenuViewHolder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.HeaderIconAnnounceCallback
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ListMenuViewHolder
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem

/**
 * The click on the menu list header's list/grid icon (the roles merged into ActionClickListener;
 * MenuListAdapter constructs it under the shrunk name feedback.ui.h_2): request code 1 for grid
 * holders with GridMenuViewHolder, any other for list holders with ListMenuViewHolder; the item is
 * the section's MLGroupItem.
 */
class ListGridToggleClickListener(private val immutableTarget: Any, private val attachment: Any, private val position:Int, private val AttachmentAnnotateActivityReqCode:Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(AttachmentAnnotateActivityReqCode){
            1 -> {
                // Grid holders announce the toggle through HeaderIconAnnounceCallback wrapped in
                // AnnounceAccessibilityBridge.
                val target = immutableTarget as GridMenuViewHolder
                val item = attachment as MLGroupItem

                val context = target.layout.headerView.listGridIconView.context
                target.delegate.adapter.toggleGroup(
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
                val item = attachment as MLGroupItem

                val context = target.layout.headerView.listGridIconView.context
                target.delegate.adapter.toggleGroup(
                    item,
                    position,
                    context,
                    AnnounceAccessibilityHandler(GridIconAnnounceCallback(target))
                )
            }
        }
    }

}
