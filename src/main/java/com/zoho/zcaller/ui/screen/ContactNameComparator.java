/*
 * Comparator for DeviceContact items that looks at a single character of each display name.
 */
package com.zoho.zcaller.ui.screen;

import java.util.Comparator;

import calls.model.DeviceContact;

// Orders contacts by the lower-cased first character of their display name.
public final class ContactNameComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // When o_2.R yields null for a name, the matching lowered value stays null and
        // compareCharacters receives that null.
        Character secondLower = null;
        Character firstChar = kotlin.text.o_2.R(((DeviceContact) first).getDisplayName());
        // Lower-casing makes 'A' and 'a' give the same key.
        Character firstLower = firstChar != null ? Character.valueOf(Character.toLowerCase(firstChar.charValue())) : null;
        Character secondChar = kotlin.text.o_2.R(((DeviceContact) second).getDisplayName());
        if (secondChar != null) {
            secondLower = Character.valueOf(Character.toLowerCase(secondChar.charValue()));
        }
        return app.util2.ViewExtensionsKt.compareCharacters(firstLower, secondLower);
    }
}
