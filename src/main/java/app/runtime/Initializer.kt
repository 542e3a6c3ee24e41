package app.runtime

import com.google.android.gms.internal.play_billing.J_2

/** Starts loading work and reports to the given callback when it ends. */
interface Initializer {
    fun initialize(callback: J_2)
}
