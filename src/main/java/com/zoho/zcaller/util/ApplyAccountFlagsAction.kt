/*
 * Sets fields i, j, k and l of y_2.q to true.
 */
package com.zoho.zcaller.util

import com.zoho.accounts.zohoaccounts.y_2

class ApplyAccountFlagsAction {
    fun invoke() {
        y_2.q.i = true
        y_2.q.j = true
        y_2.q.l = true
        y_2.q.k = true
    }
}
