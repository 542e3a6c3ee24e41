/*
 * Serves as a one-argument callback that writes into a shared MutableState, with kind choosing the
 * behaviour: it logs an analytics event and stores a contact, stores a window position, filters
 * dial text, stores a layout type, or stores the raw input. Each branch casts the input to the
 * type it expects, so a mismatched argument throws ClassCastException. Every known kind returns
 * Unit, and an unknown kind throws IllegalArgumentException.
 */
package com.zoho.zcaller.ui

import analytics.AnalyticsEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.input.TextFieldValue
import calls.model.DeviceContact
import layout.ListLayoutType as NavigationItem

/** Writes the callback argument (or a value derived from it) into [state]; [kind] selects the callback. */
class StateUpdateHandler(
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val contact = input as DeviceContact
                val event = AnalyticsEvent(3)
                // The event is filled in and dispatched before the state is written; subItem
                // reuses the event's own moduleName.
                event.updateEvent(
                    screen = "CONTACT_DETAILS_SHEET",
                    categoryName = "SUCCESS",
                    label = "CLICK",
                    subItem = event.moduleName
                )
                event.dispatch()
                state.value = contact
                Unit
            }

            1 -> {
                val coordinates = input as LayoutCoordinates
                // Stores an Offset relative to the window rather than the coordinates object
                // itself.
                state.value = coordinates.positionInWindow()
                Unit
            }

            2 -> {
                // Keeps dialable characters, maps letters to keypad digits and shifts the
                // selection left for every character that is dropped before it.
                val value = input as TextFieldValue
                val original = value.annotatedString
                // Sized to the input length, because filtering only keeps or replaces characters
                // and never adds any.
                val builder = StringBuilder(original.text.length)
                val selectionStart = value.selection.start
                val selectionEnd = value.selection.end
                var newStart = selectionStart
                var newEnd = selectionEnd
                // Example: "1-800-FLOWERS" becomes "1-800-3569377". For "a!b" with the cursor at
                // 3, the '!' at index 1 is dropped, giving "22" with the cursor at 2.
                original.text.forEachIndexed { index, ch ->
                    val mapped: Char? = if (ch in "*#+-(),/. ;") {
                        ch
                    } else {
                        // Character.digit also accepts non-ASCII decimal digits, and adding 48
                        // rewrites them as ASCII '0' to '9'.
                        val digit = Character.digit(ch, 10)
                        if (digit >= 0) {
                            (digit + 48).toChar()
                        } else {
                            // Lowercasing first lets capital letters map the same way; letters
                            // outside a to z give null and are dropped.
                            when (Character.toLowerCase(ch)) {
                                in 'a'..'c' -> '2'
                                in 'd'..'f' -> '3'
                                in 'g'..'i' -> '4'
                                in 'j'..'l' -> '5'
                                in 'm'..'o' -> '6'
                                in 'p'..'s' -> '7'
                                in 't'..'v' -> '8'
                                in 'w'..'z' -> '9'
                                else -> null
                            }
                        }
                    }
                    if (mapped != null) {
                        builder.append(mapped)
                    } else {
                        // Only dropped characters strictly before an end of the selection move
                        // that end, so a dropped character at or after the cursor leaves it in
                        // place.
                        if (index < selectionStart) {
                            newStart--
                        }
                        if (index < selectionEnd) {
                            newEnd--
                        }
                    }
                }
                val result = builder.toString()
                // When nothing changed, the original value is stored again, so its selection and
                // composition stay exactly as they were.
                state.value = if (result != original.text) {
                    value.copy(text = result, selection = com.bumptech.glide.d_2.h(newStart, newEnd))
                } else {
                    value
                }
                Unit
            }

            3 -> {
                // The cast throws for any input that is not a ListLayoutType.
                state.value = input as NavigationItem
                Unit
            }

            4 -> {
                // The organisation list's pending switch: the chosen organisation, or null.
                state.value = input
                Unit
            }

            // Kinds 5 to 8 are in StateUpdateHandlerUnusedRoles (nothing creates them).
            else -> throw IllegalArgumentException("kind " + kind)
        }
    }
}
