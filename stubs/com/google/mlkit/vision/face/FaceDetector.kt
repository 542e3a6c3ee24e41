// Stand-in for ML Kit face detection's FaceDetector (com.google.mlkit:face-detection is not served here, and
// its detection model cannot run on this machine): process(image) completes at once with no faces, so the
// feedback screen's face masking adds no rectangles.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

class FaceDetector internal constructor() {
    /** Detects the faces in [image]: none, here. */
    fun process(@Suppress("UNUSED_PARAMETER") image: InputImage): Task<List<Face>> = Tasks.forResult(emptyList())

    /** Releases the detector: it holds nothing here. */
    fun close() {}
}
