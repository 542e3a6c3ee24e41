/*
 * Provides four comparison rules, chosen by kind, with extra holding what each rule needs: an id
 * order list, a delegate function, a selector, or a MaterialButtonToggleGroup.
 */
package com.zoho.zcaller.ui

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import app.elements.SingleItem
import kotlin.reflect.jvm.internal.impl.types.E_2
import java.util.Comparator

@Suppress("UNCHECKED_CAST")
class ItemComparator(val extra: Any?, val kind: Int) :
    Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = when (kind) {
        0 -> {
            val function = (left as SingleItem).id
            val order = extra as List<String>
            val indexOf = order.indexOf(function)
            // Ids missing from the order list sort last and tie with each other; with order [b,
            // a], b ranks 0, a ranks 1 and c ranks Int.MAX_VALUE.
            val position = if (indexOf == -1) Int.MAX_VALUE else indexOf
            val indexOf1 = order.indexOf((right as SingleItem).id)
            compareValues(
                position,
                if (indexOf1 != -1) indexOf1 else Int.MAX_VALUE
            )
        }

        1 -> (extra as (Any?, Any?) -> Int).invoke(left, right)

        2 -> {
            val type = left as E_2
            val selector = extra as (Any?) -> Any?
            val text = selector(type).toString()
            // Compares the toString of each selector result, so the order is textual; for example,
            // "10" sorts before "9".
            compareValues(text, selector(right as E_2).toString())
        }

        else -> {
            val button = left as MaterialButton
            val button1 = right as MaterialButton
            // Boolean order puts unchecked before checked, then unpressed before pressed, and only
            // then compares child position in the group.
            val compareTo = button.isChecked.compareTo(button1.isChecked)
            if (compareTo != 0) compareTo
            else {
                val compareTo1 = button.isPressed.compareTo(button1.isPressed)
                if (compareTo1 != 0) compareTo1
                else {
                    (extra as MaterialButtonToggleGroup).indexOfChild(button)
                        .compareTo((extra as MaterialButtonToggleGroup).indexOfChild(button1))
                }
            }
        }
    }
}
