package com.zoho.zcaller.ui

import android.webkit.WebView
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
        // The WebView fills the whole body and ignores paddingValues; the factory creates it once
        // for this view.
        AndroidView(factory = { context ->
            WebView(context)
        }, modifier = Modifier.fillMaxSize())
    }
}
