/*
 * Shows the analytics consent screen. It builds a SettingViewModel over a SettingActionImpl,
 * styles the status and navigation bars for the current day or night mode, and then ties each
 * view-model field to a widget in both directions. Observers push view-model values into the
 * switches, checkbox and detail groups. SettingToggleListener instances carry user toggles back
 * into the view model, which stores them through the setting action. The view model is assigned
 * before any observer or listener is wired, since both reach it through the activity.
 */
package com.zoho.apptics.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.G_2
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsContextWrapper
import com.zoho.apptics.feedback.annotation.ImageAnnotationViewModelFactory
import com.zoho.apptics.feedback.ui.MultiModeCallback
import app.ui.ViewClickHandler

class AppticsAnalyticsSettingsActivity : h.h_2() {

    lateinit var viewModel: SettingViewModel
    val piiCheckBox: AppCompatCheckBox by lazy {
        findViewById(R.id.piiCheckBox)
    }

    val crashTrackingSwitch: SwitchCompat by lazy { findViewById(R.id.crashTrackingSwitch) }

    val usageTrackingSwitch: SwitchCompat by lazy {
        findViewById(R.id.usageTrackingSwitch)
    }

    val remoteConfigSwitch: SwitchCompat by lazy {
        findViewById(R.id.remoteConfig)
    }

    val usageDetailsSwitch: SwitchCompat by lazy {
        findViewById(R.id.usageDetails)
    }

    val logsTrackingSwitch: SwitchCompat by lazy {
        findViewById(R.id.logsTrackingSwitch)
    }

    val crashDetailsSwitch: SwitchCompat by lazy {
        findViewById(R.id.crashDetails)
    }

    val settingAction = SettingActionImpl()

    final override fun attachBaseContext(newBase: Context) {
        // The activity's base context is the AppticsContextWrapper around newBase, not newBase
        // itself.
        super.attachBaseContext(AppticsContextWrapper(newBase))
    }

    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place when the superclass and
        // setContentView inflate views.
        setTheme(R.style.ApptivalentExtra)
        super.onCreate(savedInstanceState)
        androidx.activity.o_2.a(this)
        setContentView(R.layout.activity_analytics_settings)
        val factory = ImageAnnotationViewModelFactory(settingAction)
        val crossProvider =
            V5.d_2(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = SettingViewModel::class
        // qualifiedName is null only for local and anonymous classes. The key below follows
        // androidx ViewModelProvider's default-key format followed by the class name, and the cast
        // throws if anything other than a SettingViewModel comes back.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = crossProvider.o(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
        ) as SettingViewModel
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val backIcon: ImageView = findViewById(R.id.backIcon)
        val layout: View = findViewById(R.id.dashBoardLayout)
        val window = this.window
        // True whenever uiMode does not report night mode; for example, both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED turn the light status-bar appearance on.
        val isAppearanceLightStatusBars =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        val insetsWindow: Window? = window
        // Window.getInsetsController exists from API level 30, and this cast throws if it returns
        // null, so this screen needs API 30 or later.
        val insetsController = window.insetsController as WindowInsetsController
        // 0x2000 is the legacy light status bar flag, 8 the matching system bar appearance
        if (isAppearanceLightStatusBars) {
            if (insetsWindow != null) {
                val decorView = insetsWindow.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility or 0x2000
            }
            insetsController.setSystemBarsAppearance(8, 8)
        } else {
            if (insetsWindow != null) {
                val decorView = insetsWindow.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility and 0x2000.inv()
            }
            insetsController.setSystemBarsAppearance(0, 8)
        }
        // Stops the system from drawing a contrast scrim behind the navigation bar.
        window.isNavigationBarContrastEnforced = false
        val baseLayoutParams = MultiModeCallback(1)
        val baseParams = MultiModeCallback(2)
        G_2.u(layout, baseLayoutParams)
        G_2.u(toolbar, baseParams)
        backIcon.setOnClickListener(ViewClickHandler(this, 8))
        z(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        viewModel.crashDetailsVisibility.e(this, FunctionObserver(FirstGroupVisibilityUpdater(this)))
        viewModel.trackingDetailsVisibility.e(this, FunctionObserver(SecondGroupVisibilityUpdater(this)))
        viewModel.loggerVisibility.e(this, FunctionObserver(ThirdGroupVisibilityUpdater(this)))
        viewModel.piiEnabled.e(this, FunctionObserver(CheckBoxCheckedUpdater(this)))
        viewModel.crashTrackingEnabled.e(
            this, FunctionObserver(
                FirstSwitchCheckedUpdater(
                    this
                )
            )
        )
        viewModel.usageTrackingEnabled.e(
            this, FunctionObserver(
                SecondSwitchCheckedUpdater(
                    this
                )
            )
        )
        viewModel.logsEnabled.e(this, FunctionObserver(EnabledSwitchUpdater(this)))

        // The second argument picks the branch in SettingToggleListener: 0 writes piiEnabled, 1
        // writes crashTrackingEnabled and 2 writes usageTrackingEnabled, each followed by
        // updateTrackingState. Kind 3 goes straight to setDismissed on the setting action, so the
        // logs switch never recomputes the tracking mode.
        piiCheckBox.setOnCheckedChangeListener(SettingToggleListener(this, 0))
        crashTrackingSwitch.setOnCheckedChangeListener(SettingToggleListener(this, 1))
        usageTrackingSwitch.setOnCheckedChangeListener(SettingToggleListener(this, 2))
        logsTrackingSwitch.setOnCheckedChangeListener(SettingToggleListener(this, 3))
    }

    companion object{
        const val DEFAULT_INDEX : Int = 0
    }

}
