/*
 * Creates an O3.b_2 instance and hands the in-app review bind intent to P3.b_2 only if the
 * installed Play Store package is enabled and one of its signatures passes a SHA-256 check.
 * Signatures are tried in order until one is accepted, and if the package reports none, a warning
 * is logged instead. Whatever the outcome, the same instance is returned through E3.e_2.
 */
package com.zoho.apptics.rateus

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object ReviewManagerProvider : () -> O3.a_2 {
    override fun invoke(): O3.a_2 {
        with(AppticsInAppRatings) {
            // Falls back to appContext itself when it has no application context.
            val context = appContext.applicationContext ?: appContext
            val reviewService = O3.b_2()
            // The review service is only bound when the installed Play Store carries a known signature.
            run verify@{
                val signatures = try {
                    if (!context.packageManager.getApplicationInfo("com.android.vending", 0).enabled) {
                        // These early exits leave only the verify block, so the method still
                        // reaches the final return without passing the intent.
                        return@verify
                    }
                    // 64: PackageManager.GET_SIGNATURES
                    context.packageManager.getPackageInfo("com.android.vending", 64).signatures
                } catch (e: PackageManager.NameNotFoundException) {
                    return@verify
                }
                if (signatures != null && signatures.isNotEmpty()) {
                    for (signature in signatures) {
                        val bytes = signature.toByteArray()
                        // A fresh digest for each signature keeps one signature's bytes from
                        // mixing into the next hash.
                        val digest = try {
                            MessageDigest.getInstance("SHA-256")
                        } catch (e: NoSuchAlgorithmException) {
                            null
                        }
                        val hash = if (digest != null) {
                            digest.update(bytes)
                            // 11: URL_SAFE | NO_WRAP | NO_PADDING
                            Base64.encodeToString(digest.digest(), 11)
                        } else {
                            ""
                        }
                        if ("8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M" != hash) {
                            val tags = Build.TAGS
                            // A signature matching the second expected hash is accepted only on
                            // builds whose tags contain dev-keys or test-keys; otherwise the loop
                            // moves on.
                            if (!tags.contains("dev-keys") && !tags.contains("test-keys")
                                || "GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA" != hash
                            ) {
                                continue
                            }
                        }
                        val intent = Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                            .setPackage("com.android.vending")
                        P3.b_2(context, O3.b_2.a, intent)
                        // Stops after the first accepted signature, so the intent is passed at
                        // most once.
                        break
                    }
                } else {
                    val logger = P3.c_2.a
                    // The warning is emitted only when the PlayCore tag is loggable at WARN.
                    if (Log.isLoggable("PlayCore", Log.WARN)) {
                        A4.a_2.c(
                            logger.u,
                            "Phonesky package is not signed -- possibly self-built package. Could not verify.",
                            arrayOf<Any>()
                        )
                    }
                }
            }
            return E3.e_2(reviewService)
        }
    }
}
