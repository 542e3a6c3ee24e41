// Stand-in for ML Kit face detection's entry point FaceDetection (com.google.mlkit:face-detection is not
// served): getClient() gives the stand-in detector, which finds no faces.
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(): FaceDetector = FaceDetector()
}
