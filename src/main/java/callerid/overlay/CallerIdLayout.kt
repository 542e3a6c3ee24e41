package callerid.overlay

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.callerid.CallerIdDetails

@SuppressLint("ViewConstructor")
class CallerIdLayout(context: Context) : ConstraintLayout(context) {

    /**
     * This must be set before a tap on the overlay, because reading it earlier throws.
     */
    lateinit var callerIdDetails: CallerIdDetails

    companion object {
        const val defaultFlags = 0
    }
}
