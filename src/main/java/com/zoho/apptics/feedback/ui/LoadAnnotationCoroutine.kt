/*
 * Toggles the smart mask on the image annotation screen. If a mask is applied, the listener turns
 * it off. Otherwise a progress dialog is shown while text recognition and face detection, where
 * available, run for the activity. Their annotation lists are then copied into the scribbling view
 * model's working and original path lists, and the mask is turned on. In both branches the mask
 * icon is then tinted by the resulting state and the view is redrawn.
 */
package com.zoho.apptics.feedback.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.TypedValue
import android.widget.ProgressBar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.apptics.core.AppticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAnnotationCoroutine(activity: IZAImageAnnotationActivity) {
    val scribblingView = activity.scribblingView
    if (scribblingView.viewModel.isSmartMaskApplied()) {
        scribblingView.smartMaskListener.onSmartMaskChanged(
            false,
            scribblingView.smartMaskSource
        )
    } else {
        // If building the first dialog throws, the catch branch builds a second dialog from
        // another layout and builder. A failure there is not caught.
        val newBuilder = try {
            // progress layout with a material circular indicator
            val inflate =
                activity.getLayoutInflater().inflate(2131558579, null)
            val progressBar =
                inflate.findViewById<CircularProgressIndicator>(2131362260)
            val trackColor = TypedValue()
            activity.theme.resolveAttribute(2130969857, trackColor, true)
            progressBar.setTrackColor(trackColor.data)
            val materialBuilder = q3.b_2(activity, 0)
            val params = materialBuilder.v as h.b_2
            params.q = inflate
            params.m = false
            materialBuilder.k()
        } catch (e: Exception) {
            AppticsUtils.refreshRemoteFlag()
            // fallback progress layout with a plain progress bar
            val inflate2 =
                activity.getLayoutInflater().inflate(2131558437, null)
            val progressBar2 = inflate2.findViewById<ProgressBar>(2131362260)
            val tintColor = TypedValue()
            activity.theme.resolveAttribute(2130969857, tintColor, true)
            progressBar2.progressTintList = ColorStateList.valueOf(tintColor.data)
            val fallbackBuilder = F1.i(activity)
            val params = fallbackBuilder.v as h.b_2
            params.q = inflate2
            params.m = false
            fallbackBuilder.k()
        }

        val dialog = newBuilder

        dialog.show()
        // The finally block dismisses the dialog even when recognition or copying throws, or the
        // coroutine is cancelled.
        try {
        // Clearing first drops anything left from an earlier run before the recognizers run.
        activity.annotations.clear()
        activity.removedAnnotations.clear()

        if (IZAImageAnnotationActivity.isTextRecognitionAvailable()) {
            // The recognizers run on the main dispatcher, one after the other.
            withContext(Dispatchers.Main) {
                TextRecognitionCoroutine(activity)
            }
        }
        if (IZAImageAnnotationActivity.isFaceDetectionAvailable()) {
            withContext(Dispatchers.Main) {
                FaceDetectionCoroutine(activity)
            }
        }
        val scribblingViewModel = scribblingView.viewModel
        val path1 = activity.removedAnnotations
        val path2 = activity.annotations
        // removedAnnotations go to pathList1 and annotations go to pathList2. The original lists
        // receive the same entries as separate copies of the starting state.
        scribblingViewModel.pathList2.clear()
        scribblingViewModel.pathList1.clear()
        scribblingViewModel.pathList1.addAll(path1)
        scribblingViewModel.pathList2.addAll(path2)
        scribblingViewModel.originalPathList1.clear()
        scribblingViewModel.originalPathList2.clear()
        scribblingViewModel.originalPathList1.addAll(path1)
        scribblingViewModel.originalPathList2.addAll(path2)

        scribblingView.smartMaskListener.onSmartMaskChanged(
            true,
            scribblingView.smartMaskSource
        )

        } finally {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

    }
    // The state is read again after the branch, so the tint matches whatever the listener calls
    // left applied.
    activity.smartMask.setColorFilter(
        if (scribblingView.viewModel.isSmartMaskApplied()) {
            activity.resolveThemeColor(true) } else { activity.resolveThemeColor(false) },
        PorterDuff.Mode.SRC_ATOP
    )
    scribblingView.invalidate()
}
