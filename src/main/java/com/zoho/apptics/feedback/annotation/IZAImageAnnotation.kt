/*
 * A view that hands drawing, layout, touch and tap handling to an activity-scoped
 * IZAImageAnnotationViewModel. Itself, it keeps only the display metrics, the image URI and an
 * error callback. The constructor first creates the view model and fills the metrics. It then
 * attaches a gesture detector that routes taps back through this view, and passes in the context
 * and styled attributes. Later, onLayout hands imageUri to the view model and recycles those
 * attributes.
 */
package com.zoho.apptics.feedback.annotation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.core.AppticsLogger

class IZAImageAnnotation(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    /**
     * Passed to the view model on every draw and layout; by default it does nothing.
     */
    var bitmapFromUriError: () -> Unit = { }

    var imageUri: Uri? = null

    internal val displayMetrics = DisplayMetrics()
    var viewModel: IZAImageAnnotationViewModel

    /**
     * The view model draws the marks and keeps the smart mask; the screen clears and switches it
     * through these.
     */
    val annotationController: IZAImageAnnotationViewModel
        get() = viewModel
    val smartMaskListener = SmartMaskListener { applied, source -> viewModel.refresh(applied, source) }
    val smartMaskSource: DisplayMetrics
        get() = displayMetrics

    init {
        val viewModelFactory =
            ImageAnnotationViewModelFactory(IZAImageAnnotationActionImpl())
        // The context must be an AppCompatActivity or the cast throws; scoping to the activity
        // means every such view in it gets the same view model.
        val vmProvider = ViewModelProvider(this.context as AppCompatActivity, viewModelFactory)
        viewModel = vmProvider[IZAImageAnnotationViewModel::class.java]
        (this.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel.gestureDetector = GestureDetectorCompat(
            this.context,
            ImageAnnotationGestureListener(this)
        )
        viewModel.initialize(this.context)
        viewModel.setStyledAttributes(
            context.theme.obtainStyledAttributes(
                attributeSet, ImageAnnotationStyleable.attrs, 0, 0
            )
        )
    }

    /**
     * The view model supplies a canvas and this view draws itself onto it, so the bitmap holds
     * whatever onDraw renders.
     */
    fun getBitmapOfZAImageAnnotation(): Bitmap =
        viewModel.getBitmap(displayMetrics) {
            draw(it)
        }

    override fun onDraw(canvas: Canvas) {
        viewModel.onDraw(canvas, bitmapFromUriError)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewModel.onLayout(this, imageUri, bitmapFromUriError)
        // The styled attributes are recycled after layout, and any exception here is logged rather
        // than thrown.
        try {
            viewModel.getStyledAttributes()?.recycle()
        } catch (e: Exception) {
            val message = "AppticsFeedback:\n ${e.stackTraceToString()}"
            AppticsLogger.log()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes to the view model and triggers a redraw; returning true keeps the rest
        // of the gesture coming to this view.
        viewModel.onTouchEvent(event)
        invalidate()
        return true
    }

    fun setRectanglePaintProperties(color: Int) {
        viewModel.rectanglePaint.apply {
            this.color = color
            // Rectangle and scribble paints stroke outlines, while the arrow paint below fills its
            // shape.
            this.style = Paint.Style.STROKE
        }
    }

    fun setArrowPaintProperties(color: Int) {
        viewModel.arrowPaint.apply {
            this.color = color
            this.style = Paint.Style.FILL
        }
    }

    fun setScribblePaintProperties(color: Int) {
        viewModel.scribblePaint.apply {
            this.color = color
            this.style = Paint.Style.STROKE
        }
    }

}
