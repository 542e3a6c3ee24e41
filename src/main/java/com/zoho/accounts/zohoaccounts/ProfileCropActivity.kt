/*
 * Shows a remote image in a PhotoCropView with reset and cancel buttons. onCreate reads the URL
 * from the imageUrl extra and loads it through a Coil ImageRequest with every cache enabled. The
 * loaded drawable is set on success, and failures are ignored.
 */
package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import base.BaseActivity
import coil.request.CachePolicy
import coil.request.ImageRequest
import imageloader.ImageLoaderHelper

class ProfileCropActivity : BaseActivity() {
    //region MEMBER VARIABLES
    val imageLoader = ImageLoaderHelper(1)

    companion object {
        const val DEFAULT_FLAG = 0
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because content is drawn behind the system bars, the root view gets inset padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_profile_crop)
        val rootView = findViewById<View>(R.id.rootView)
        // Pad the root view so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val textReset = findViewById<ImageView>(R.id.text_reset)
        val textCancel = findViewById<ImageView>(R.id.text_cancel)
        val cropImageView = findViewById<PhotoCropView>(R.id.cropImageView)
        // A missing imageUrl extra throws here, before anything is loaded.
        val imageUrl = intent.getStringExtra("imageUrl")!!
        ZohoAuthHelper.getInstance(this)
        // Throws NullPointerException when there is no current user or its userId is null, so the
        // screen needs a signed-in user.
        AccountsManager.currentUser?.userId!!

        // Both cache keys are the URL itself, so reopening with the same URL can be served from
        // memory or disk.
        val request = ImageRequest.Builder(this)
            .data(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .memoryCacheKey(imageUrl)
            .diskCacheKey(imageUrl)
            .listener(onError = { _, _ -> })
            .target(onSuccess = { drawable -> cropImageView.setImageDrawable(drawable) })
        ImageLoaderHelper.enqueue(this, request)

        textReset.setOnClickListener {
            cropImageView.reset()
        }

        textCancel.setOnClickListener {
            finish()
        }
    }
}
