package anim

/**
 * Told each step of a stepped animation, with the step's progress.
 */
interface ProgressListener {
    fun onProgress(value: Float)
}
