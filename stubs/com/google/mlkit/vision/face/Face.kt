// Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection is not served): a detected face
// with the one member the app reads, its bounding box in the image's pixels. The stand-in detector finds none.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(val boundingBox: Rect)
