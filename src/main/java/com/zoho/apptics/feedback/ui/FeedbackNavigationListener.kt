/*
 * Maps a numeric action id to a click response on the feedback activity: 0 finishes it, 1 opens
 * the diagnostics screen with isLogs true, and any other id opens it with isLogs false.
 */
package com.zoho.apptics.feedback.ui

import android.content.Intent
import android.view.View

class FeedbackNavigationListener(val activity:IZAFeedbackActivity, val actionId:Int): View.OnClickListener{
    override fun onClick(view:View) {
        when(actionId) {
            0 ->  {activity.finish()}
            1 ->{
                val intent=Intent(activity,IZAFeedbackDiagnosticsActivity::class.java)
                // The diagnostics screen reads this flag with a default of true; true selects the
                // attachment list and false selects the diagnostic info list.
                intent.putExtra("isLogs",true)
                activity.startActivity(intent)
            }else ->{
                val intent=Intent(activity,IZAFeedbackDiagnosticsActivity::class.java)
                intent.putExtra("isLogs",false)
                activity.startActivity(intent)
            }
        }
    }
}
