/*
 * Displays one of two lists from DiagnosticInfoRegistry in a RecyclerView under a custom toolbar.
 * The isLogs intent extra picks both the title and the source: true, also used when the extra is
 * absent, loads the attachment list under the attachments title, and false loads the diagnostic
 * info list under the logs title. The entries are copied into the items list of a lazily created
 * FeedbackViewModel before the adapter is set on the list. AppticsComponent.isForeground is
 * cleared before super.onCreate and read afterwards to choose light or dark status bar icons.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsContextWrapper
import com.zoho.apptics.feedback.DiagnosticInfoRegistry
import h.h_2
import app.ui.ViewClickHandler

class IZAFeedbackDiagnosticsActivity :h_2() {
    lateinit var toolbar:Toolbar
    lateinit var toolbarTitle:TextView
    lateinit var toolbarBackAction:ImageView
    lateinit var diagnosisActivityListView:RecyclerView
    /**
     * Created on first access, which happens in onCreate when its items list is read.
     */
    val diagnosticsHolder: FeedbackViewModel by lazy(ViewModelProviderLambda(this))

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // The activity's base context becomes the wrapper instead of newBase, so lookups through
        // the activity's context go through AppticsContextWrapper.
        val updatedContext = AppticsContextWrapper(newBase)
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate; the same flag is read again below to pick the status bar
        // icon style.
        AppticsComponent.isForeground = false
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.apptics_feedback_diagnostics)
        diagnosisActivityListView= findViewById(R.id.diagnosisActivityListView)
        val root=findViewById<View>(R.id.feedback_root)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle=findViewById(R.id.toolbar_title)
        toolbarBackAction = findViewById(R.id.toolbar_back_action)
        val currentWindow = window
        // Light or dark status bar icons, depending on the flag
        val isLightStatusBar = AppticsComponent.isForeground
        val statusBarWindow: Window? = currentWindow
        val insetsController = currentWindow.insetsController as WindowInsetsController
        if (isLightStatusBar) {
            if (statusBarWindow != null) {
                val decorView = statusBarWindow.decorView
                // The light-status-bar bit is set both on the legacy systemUiVisibility bits,
                // using or so that other bits are kept, and through the insets controller.
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            if (statusBarWindow != null) {
                val decorView = statusBarWindow.decorView
                // Using and with the inverted flag clears only the light-status-bar bit and leaves
                // every other visibility bit unchanged.
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // A value of 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears just that appearance
            // bit, which gives light icons for a dark bar.
            insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        }
        window.isNavigationBarContrastEnforced = false
        ViewCompat.setOnApplyWindowInsetsListener(root, MultiModeCallback(1))
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, MultiModeCallback(2))
        toolbarBackAction.setOnClickListener(ViewClickHandler(this,6))

        // Defaults to true, so launching without the extra shows attachments.
        val isLogs=intent.getBooleanExtra("isLogs",true)
        if(isLogs)
            toolbarTitle.text=getString(R.string.attachments)
        else
            toolbarTitle.text=getString(R.string.zoho_logs)
        z(toolbar)
        // The title is drawn by toolbarTitle, so the action bar's own title is hidden; the !!
        // throws if no action bar exists at this point.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val list=diagnosticsHolder.items
        // Clearing first means that entries already in the holder's list are replaced rather than
        // duplicated.
        list.clear()
        if(isLogs)
            list.addAll(DiagnosticInfoRegistry.getAttachmentList())
        else
            list.addAll(DiagnosticInfoRegistry.getDiagnosticInfoList())
        diagnosisActivityListView.layoutManager = LinearLayoutManager(this)
        diagnosisActivityListView.adapter = DiagnosticsLogAdapter(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
               // The toolbar home item is handled as a back press, and the method still returns
               // the superclass result.
               onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
