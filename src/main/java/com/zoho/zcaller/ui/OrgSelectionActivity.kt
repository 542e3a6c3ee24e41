/*
 * Fills the screen with the primary surface colour and hosts OrgSelectionScreen there. Going back
 * finishes the activity, a refresh recreates it, and the selection callback is handed straight to
 * startActivity.
 */
package com.zoho.zcaller.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zoho.zcaller.R

/**
 * Activity hosting the organization selection screen.
 */
class OrgSelectionActivity : BaseComposeActivity() {

    @Composable
    override fun renderScaffold() {
        Box(
            androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.layout.b_2.q(
                    Modifier
                        .background(colorResource(R.color.sys_surface_primary))
                        .fillMaxSize()
                )
            )
        ) {
            // The refresh callback calls recreate, which rebuilds the activity, so the whole
            // scaffold is composed again from a fresh state.
            OrgSelectionScreen(
                activity = this@OrgSelectionActivity,
                onBack = { finish() },
                horizontalPadding = 16.dp,
                onRefresh = { recreate() },
                onOrgSelected = this@OrgSelectionActivity::startActivity,
                footer = null
            )
        }
    }
}
