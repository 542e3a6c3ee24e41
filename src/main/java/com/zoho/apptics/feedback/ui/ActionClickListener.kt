package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import feedback.attachment.FeedbackAttachment
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityBridge
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityHandler
import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridIconAnnounceCallback
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridMenuViewHolder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.HeaderIconAnnounceCallback
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ListMenuViewHolder
import data.DataItem

/**
 * The request code decides how both targets are cast: 0 needs IZAFeedbackActivity and
 * FeedbackAttachment, 1 needs GridMenuViewHolder and DataItem, and any other value needs
 * ListMenuViewHolder and DataItem. A mismatch throws ClassCastException.
 */
class ActionClickListener(private val immutableTarget: Any, private val attachment: Any, private val position:Int, private val AttachmentAnnotateActivityReqCode:Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(AttachmentAnnotateActivityReqCode){
            0 -> {
                val intent = Intent(immutableTarget as IZAFeedbackActivity, IZAImageAnnotationActivity::class.java)
                intent.data = (attachment as FeedbackAttachment).uri
                // The attachment's position and file name travel as extras, and the result returns
                // under request code 501.
                intent.putExtra("attachmentPosition",position)
                intent.putExtra("fileName", attachment.name)
                (immutableTarget as Activity).startActivityForResult(intent, 501)
            }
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
