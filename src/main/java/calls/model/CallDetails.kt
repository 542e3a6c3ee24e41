/*
 * Holds one telecom Call together with its callback, name, picture, color and timing fields for
 * display. Equality and hashing cover every property, including the mutable ones.
 */
package calls.model

import android.graphics.Bitmap
import android.telecom.Call
import com.zoho.zcaller.incall.CallCallback
import theme.ContactColor
import kotlin.math.abs

class CallDetails(
    val call: Call,
    val addedTimeMilli: Long,
    val callBack: CallCallback,
    var displayName: String,
) {
    var contactImageBitMap: Bitmap? = null
    /**
     * Picks a color from the clock at construction. Long.hashCode % 10 lies in -9..9 and abs maps
     * it to 0..9, so a hash of -23 gives -3 and then index 3. Objects built in the same
     * millisecond get the same color.
     */
    val color = ContactColor.entries[abs(System.currentTimeMillis().hashCode() % 10)]
    val activeTimeMilli = 0L
    var duration = 0
    var isDataFetched = false


    // Falls back to the number of the call handle when no display name is known
    fun displayNameOrNumber(): String {
        // An empty display name combined with missing details or a missing handle gives the empty
        // string.
        return displayName.ifEmpty { call.details?.handle?.schemeSpecificPart ?: "" }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallDetails) return false

        if (call != other.call) return false
        if (addedTimeMilli != other.addedTimeMilli) return false
        if (callBack != other.callBack) return false
        if (displayName != other.displayName) return false
        if (contactImageBitMap != other.contactImageBitMap) return false
        if (color != other.color) return false
        if (activeTimeMilli != other.activeTimeMilli) return false
        if (duration != other.duration) return false

        return isDataFetched == other.isDataFetched
    }

    /**
     * Combines the same fields as equals, so changing displayName, the bitmap, duration or
     * isDataFetched changes the hash. Alter them only while the object is not a key in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = call.hashCode()
        result = 31 * result + addedTimeMilli.hashCode()
        result = 31 * result + callBack.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (contactImageBitMap?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        result = 31 * result + activeTimeMilli.hashCode()
        result = 31 * result + duration
        result = 31 * result + (isDataFetched?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val displayName = displayName
        val contactImageBitMap = contactImageBitMap
        val duration = duration
        val isDataFetched = isDataFetched
        return "CallDetails(call=$call, addedTimeMilli=$addedTimeMilli, callBack=$callBack, displayName=$displayName, contactImageBitMap=$contactImageBitMap, color=$color, activeTimeMilli=$activeTimeMilli, duration=$duration, isDataFetched=$isDataFetched)"
    }

}
