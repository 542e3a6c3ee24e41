package app

import android.content.Context
import app.global.AppServices

/** The application context, as the Application class stores it at start. */
fun appContext(): Context = AppServices.appContext
