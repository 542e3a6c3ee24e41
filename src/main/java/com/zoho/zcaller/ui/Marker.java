/*
 * Declares an empty interface; implementing it adds a type but no members.
 */
package com.zoho.zcaller.ui;

public interface Marker {
}
