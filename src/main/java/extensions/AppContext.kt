package extensions

import android.content.Context
import app.global.AppServices

/** The application context, as the Application class stores it at start. */
val appContext: Context
    get() = AppServices.appContext
