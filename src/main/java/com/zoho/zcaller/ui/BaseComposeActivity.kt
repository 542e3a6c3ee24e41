/*
 * Base activity that draws a Compose scaffold with a top app bar and a body that subclasses
 * supply, plus a loader flag that survives activity recreation. onCreate restores the flag from
 * saved state and then sets content to renderScaffold, which places TopBar in the bar slot and
 * renderEmptyBody in the body. While composing, the content observes loaderVisibility, so flipping
 * the flag recomposes the screen. onSaveInstanceState writes the flag back under the same
 * "loader_visibility" key that onCreate reads, so both keys must stay equal.
 */
package com.zoho.zcaller.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import base.BaseActivity
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.incall.ActivityAction
import common.resolveColor
import common.tokenColor
import icons.vectorIcon
import app.resources.ColorToken

abstract class BaseComposeActivity : BaseActivity() {

    /**
     * Read once when the activity is constructed, from the application instance's resources, so
     * ApplicationClass.instance must already be set by then.
     */
    val defaultTitle: String = ApplicationClass.instance.getString(2132017222)

    /**
     * Passed as TopAppBar's actions slot; as given it adds nothing to the bar.
     */
    val topBarActions: @Composable RowScope.() -> Unit = {}

    val navigationIconRes: Int = 2131230988

    /**
     * Holds true while the loader shows; a MutableLiveData's value must be set from the main
     * thread.
     */
    val loaderVisibility = MutableLiveData(false)

    @Composable
    fun NavigationIcon() {
        val icon = vectorIcon(navigationIconRes)
        val tint = tokenColor(ColorToken.sys_content_primary)
        // Keyed on the activity, so the same click action object is reused across recompositions
        // instead of being rebuilt each time.
        val onClick = remember(this) { ActivityAction(this, 1) }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = J_2.M(Modifier, onClick),
            tint = tint
        )
    }

    fun loaderVisibility(visible: Boolean) {
        loaderVisibility.value = visible
    }

    @Composable
    open fun renderEmptyBody(paddingValues: PaddingValues) {
    }

    @Composable
    fun renderEmptyBody() {
        // Zero padding means the body ignores any scaffold insets.
        renderEmptyBody(PaddingValues())
    }

    @Composable
    open fun renderScaffold() {
        // The body receives the scaffold's inner padding, which leaves room for the top bar.
        Scaffold(
            topBar = { TopBar() },
            content = { renderEmptyBody(it) }
        )
    }

    @Composable
    fun TopBar() {
        val backgroundColor = resolveColor(2131099760)
        val modifier = b_2.q(Modifier.background(backgroundColor, RectangleShape))
        val contentColor = tokenColor(ColorToken.sys_content_primary)
        TopAppBar(
            title = {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            modifier = modifier,
            navigationIcon = { NavigationIcon() },
            actions = topBarActions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp
        )
    }

    open val title: String get() = defaultTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A null bundle on first launch gives false, and so does a missing key, because getBoolean
        // defaults to false.
        loaderVisibility.value = savedInstanceState != null && savedInstanceState.getBoolean("loader_visibility")
        setContent {
            renderScaffold()
            // Loader overlay drawn above the screen while visible.
            if (J_2.B(loaderVisibility, androidx.compose.runtime.currentComposer, 0).value == true) {
                com.bumptech.glide.d_2.e()
            }
        }
    }

    /**
     * Final so that subclasses cannot drop the loader flag; a null value is saved as false through
     * the == true check.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("loader_visibility", loaderVisibility.value == true)
    }
}
