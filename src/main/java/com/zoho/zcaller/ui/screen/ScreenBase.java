/*
 * Empty abstract class with no members that cannot be instantiated directly.
 */
package com.zoho.zcaller.ui.screen;

public abstract class ScreenBase {
}
