package com.zoho.zcaller.ui

import android.content.Context
import android.webkit.WebView
import app.network.FunctionDispatch
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R

class AttributionActivity: BaseComposeActivity() {
    override val title = ApplicationClass.instance.getString(R.string.title3)
    @Composable
    override fun renderEmptyBody(paddingValues: PaddingValues) {
        // The WebView fills the whole body and ignores paddingValues; the factory (FunctionDispatch
        // kind 2) creates it once for this view, loading the bundled attributions page.
        @Suppress("UNCHECKED_CAST")
        AndroidView(factory = FunctionDispatch(2) as (Context) -> WebView, modifier = Modifier.fillMaxSize())
    }
}
