package content

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources

/** Colour state list resources, read through AppCompat (which also inflates them before API 23). */
object ColorResources {
    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? = AppCompatResources.getColorStateList(context, id)
}
