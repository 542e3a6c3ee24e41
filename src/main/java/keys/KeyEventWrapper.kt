/*
 * Wraps an Android KeyEvent, with toString printing it as KeyEvent(nativeKeyEvent=…).
 */
package keys

import android.view.KeyEvent

data class KeyEventWrapper(
	val nativeKeyEvent: KeyEvent
) {
	override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
