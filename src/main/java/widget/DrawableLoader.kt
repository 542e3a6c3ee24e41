package widget

import android.content.Context
import android.graphics.drawable.Drawable

/** What loads a drawable resource for AppCompat's drawable hooks (AppCompat's resource manager). */
interface DrawableLoader {
    fun getDrawable(context: Context, id: Int): Drawable
}
