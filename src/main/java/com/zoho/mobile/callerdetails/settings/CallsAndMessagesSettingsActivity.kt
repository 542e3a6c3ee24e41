/*
 * Hosts the calls-and-messages settings navigation graph under a toolbar. onCreate first inflates
 * the binding and sets it as content. It then chooses a start destination from the
 * "startDestination" intent extra, falling back to the calls-and-messages fragment. The graph is
 * installed, and the toolbar is wired to the nav controller. With no top-level destinations, every
 * screen shows an up arrow. When navigate-up cannot pop, the fallback listener BackPressedAction
 * takes over. The home menu item goes through onBackPressed. Each resume clears FLAG_SECURE on the
 * window.
 */
package com.zoho.mobile.callerdetails.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.zoho.mobile.callerdetails.util.PermissionUtils
import databinding.ActivityCallsAndMessagesSettingsBinding

class CallsAndMessagesSettingsActivity : AppCompatActivity() {

    companion object {
        const val initialValue = 0
    }

    lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Both lateinit fields are set in onCreate. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCallsAndMessagesSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        PermissionUtils.callerDetailsUICustomization.apply {
            super.onCreate(savedInstanceState)
            binding = ActivityCallsAndMessagesSettingsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            appBarConfiguration = AppBarConfiguration(
                topLevelDestinationIds = emptySet(),
                fallbackOnNavigateUpListener = BackPressedAction(this@CallsAndMessagesSettingsActivity)
            )
            // findNavController looks the host up in the view hierarchy, so it must come after
            // setContentView.
            val navController = findNavController(R.id.settingsHostFragment)
            val startDestination =
                intent.getIntExtra("startDestination", R.id.callsAndMessagesSettingsFragment)
            // The graph is only replaced on first creation or when another start destination is requested
            if (savedInstanceState == null || startDestination != R.id.callsAndMessagesSettingsFragment) {
                // On recreation with the default destination, the restored graph and back stack
                // are kept. If the extra names another destination, the graph is inflated again
                // even when state was restored.
                navController.graph =
                    navController.navInflater.inflate(R.navigation.callsandmessages_settings_nav_graph).apply {
                        // The start destination is set before the graph is assigned, because
                        // assigning a graph navigates to its start destination.
                        setStartDestination(startDestination)
                    }
            }
            binding.toolbar.apply {
                // The toolbar title and up icon follow the current destination under
                // appBarConfiguration.
                setupWithNavController(navController, appBarConfiguration)
                val titleView = children.firstOrNull { it is TextView }
                navController
                    .addOnDestinationChangedListener(ToolbarNavIconListener(this@CallsAndMessagesSettingsActivity))
            }
        }
    }

    /**
     * Every menu item is reported as handled, but only the home item does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        window.apply {
            PermissionUtils.callsAndMessagesCustomization.apply {
                // Runs on every resume, so the window never keeps FLAG_SECURE while this activity
                // is in front.
                clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}
