/*
 * Hosts the feedback screen: it sets up a colour-tinted toolbar, shows the title either in a
 * custom title TextView or through the action bar, and on first creation adds an
 * AttachmentFragment into the frame layout. showTitle is the FeedbackView callback for changing
 * the title, and it falls back to toolbarController, so onCreate must run first. Both system back
 * and the Up button reset the title to the submit-feedback text before navigating back. Each
 * resume clears the window's secure flag.
 */
package com.zoho.vtouch.feedback

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.ActionBar
import base.BaseActivity
import app.resources.ColorToken
import app.util3.AppUtils
import com.zoho.zcaller.interactor.AppInteractor
import feedback.attachments.AttachmentFragment
import feedback.attachments.FeedbackView
import feedback.attachments.JsonInfoFragment
import feedback.attachments.LogFragment

open class FeedbackActivity : BaseActivity(), FeedbackView {

    /**
     * Assigned only when onCreate runs without saved state, so after recreation it stays null even
     * though the fragment manager restores the fragment.
     */
    var feedbackFragment: AttachmentFragment? = null

    @JvmField
    var feedbackModel : JsonInfoFragment? = null

    @JvmField
    var feedbackCallback : LogFragment? = null

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarController: ActionBar

    /**
     * Null when the layout has no zv_toolbar_title view, in which case titles go through
     * toolbarController.
     */
    var titleView: TextView? = null

    override fun showTitle(title: String?) {

        titleView?.let { tv ->
            tv.text = title
            tv.setTextColor(ColorToken.sys_content_primary.getColor(tv.context))
            tv.isSelected = true
        } ?: run {
            toolbarController.setTitle(title)
        }
    }

    override fun onBackPressed() {
        // The title is reset before super, so it changes even when super finishes the activity
        // rather than popping a fragment.
        showTitle(resources.getString(R.string.submit_feedback))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Feedback screen theme, applied before the views are inflated
        setTheme(2132083004)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.attachment_view_fragment)

        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Throws NullPointerException if no support action bar exists, for example when the
        // toolbar is missing and the theme provides none.
        toolbarController = supportActionBar!!

        toolbarController.setDisplayHomeAsUpEnabled(true)

        if (toolbar != null) {
            toolbar.setBackgroundColor(ColorToken.sys_surface_primary.getColor(toolbar.context))
        }
        // The icon is tinted and then set back on the toolbar so the toolbar shows the tinted
        // drawable.
        toolbar?.navigationIcon?.let { icon ->
            icon.setColorFilter(ColorToken.sys_icon_primary.getColor(toolbar.context), PorterDuff.Mode.SRC_IN)
            toolbar.navigationIcon = icon
        }
        toolbar?.overflowIcon?.let { icon ->
            icon.setColorFilter(ColorToken.sys_icon_primary.getColor(toolbar.context), PorterDuff.Mode.SRC_IN)
            toolbar.overflowIcon = icon
        }

        titleView = findViewById(R.id.zv_toolbar_title)
        if (titleView != null) {
            // The built-in title is hidden so the custom title view is not shown alongside it.
            toolbarController.setDisplayShowTitleEnabled(false)
            AppUtils.applyDefaultTypeface(titleView!!)
            titleView?.text = resources.getString(R.string.submit_feedback)
            titleView?.let { tv ->
                tv.setTextColor(ColorToken.sys_content_primary.getColor(tv.context))
            }
            titleView?.isSelected = true
        } else {
            toolbarController.setTitle(resources.getString(R.string.submit_feedback))
            findViewById<TextView?>(R.id.home_title)?.let {
                AppUtils.applyDefaultTypeface(it)
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would duplicate it.
        if (savedInstanceState == null) {

            feedbackFragment = AttachmentFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.feedback_framelayout, feedbackFragment!!)
                commit()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // No menu is inflated here; returning true keeps any existing items displayed.
        AppInteractor.tintMenuIcons(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Routed through onBackPressed, so Up resets the title the same way as system back.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // Clear FLAG_SECURE on resume
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
