package com.zoho.apptics.ui

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * Kinds 0 to 3 require the owner to be the settings activity; any other kind requires a Chip.
 */
class SettingToggleListener(val owner: KeyEvent.Callback, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(kind){
            0 -> {
                val settingsActivity = owner as AppticsAnalyticsSettingsActivity
                val viewModel = settingsActivity.viewModel
                viewModel.piiEnabled.j(isChecked)
                // Each tracking toggle stores its flag first, then recomputes the whole mode from
                // all three flags.
                viewModel.updateTrackingState()
            }

            1 -> {
                val settingsActivity = owner as AppticsAnalyticsSettingsActivity
                val viewModel = settingsActivity.viewModel
                viewModel.crashTrackingEnabled.j(isChecked)
                viewModel.updateTrackingState()
            }

            2 ->{
                val settingsActivity = owner as AppticsAnalyticsSettingsActivity
                val viewModel = settingsActivity.viewModel
                viewModel.usageTrackingEnabled.j(isChecked)
                viewModel.updateTrackingState()
            }

            3 -> {
                val settingsActivity = owner as AppticsAnalyticsSettingsActivity
                val viewModel = settingsActivity.viewModel
                // The logs toggle writes straight to settingAction and does not recompute the
                // tracking mode.
                viewModel.settingAction.setDismissed(isChecked)
            }

            else -> {
                // Any other kind is the Material Chip's own forwarding to its checked-change
                // listener, merged into this class by the shrinker; the served Chip forwards by
                // itself, so nothing is left to do here.
                owner as Chip
            }
        }
    }
}
