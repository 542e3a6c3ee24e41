package callerid.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.callerid.CallerIdDetails
import com.zoho.zcaller.R

@SuppressLint("ViewConstructor")
class CallerIdLayout(context: Context) : ConstraintLayout(context) {

    /**
     * This must be set before a tap on the overlay, because reading it earlier throws.
     */
    lateinit var callerIdDetails: CallerIdDetails

    init {
        // The popup's views (name, fields, image, badge, footer, close) become children of this
        // layout, where CallStateReceiver looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.layout_caller_id, this, true)
    }

    constructor(context: Context, callerIdDetails: CallerIdDetails) : this(context) {
        this.callerIdDetails = callerIdDetails
    }

    companion object {
        const val defaultFlags = 0
    }
}
