package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import feedback.attachment.FeedbackAttachment

/**
 * The request code decides how both targets are cast: 0 needs IZAFeedbackActivity and
 * FeedbackAttachment (the menu list's codes are in ListGridToggleClickListener). A mismatch
 * throws ClassCastException.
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
        }
    }

}
