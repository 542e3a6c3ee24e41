/*
 * Keeps the agree button in step with the terms checkbox. Checking it enables the button with
 * white text on the primary tint. Unchecking disables it with disabled-colored text on the
 * secondary tint.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import compat.ColorResolver

class AgreeTermsCheckedListener(val agreeButton: Button, val rootView: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The state is read from the button itself rather than from the isChecked argument; both
        // describe the same change.
        if (buttonView!!.isChecked) {
            agreeButton.isEnabled = true
            agreeButton.setTextColor(
                ColorResolver.getColor(rootView.context,
                    R.color.iamtextWhite
                ),
            )
            agreeButton.background.setTint(ColorResolver.getColor(rootView.context,R.color.primaryColor))
        } else {
            agreeButton.isEnabled = false
            agreeButton.setTextColor(
                ColorResolver.getColor(rootView.context,
                    R.color.iamtextDisabled),
            )
            agreeButton.background.setTint(ColorResolver.getColor(rootView.context,R.color.secondaryColor))
        }
    }


}
