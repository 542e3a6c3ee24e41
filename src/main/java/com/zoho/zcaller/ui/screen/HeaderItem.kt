/*
 * A history list entry that carries only a date string.
 */
package com.zoho.zcaller.ui.screen

data class HeaderItem(val date: String) : ScreenBase()
