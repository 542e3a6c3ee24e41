/*
 * Holds the state of the screenshot annotation screen and draws it. onLayout decodes the
 * screenshot once, scaled to fit the view. onDraw centres it, covers the smart mask regions when
 * they are on, then paints the finished marks and the one in progress. onTouchEvent builds each
 * mark from a down event to an up event, and taps on a region remove it through
 * onSingleTapConfirmed. Call initialize and setStyledAttributes before drawing so that stroke
 * widths and colours are set. Fill originalPathList1 and originalPathList2 before refresh(true) so
 * there are regions to show.
 */
package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The drawing state of the screenshot annotation screen: the screenshot, the marks the user draws
 * with the selected tool (arrow, rectangle, scribble, or blur that hides a region), and the smart
 * mask regions found by text and face detection (pathList1 for portrait, pathList2 otherwise).
 */
class IZAImageAnnotationViewModel(private val action: IZAImageAnnotationAction) : ViewModel() {

    enum class Tool { ARROW, RECTANGLE, SCRIBBLE, BLUR }

    /**
     * A mark keeps its own copy of a paint, so later colour or width changes leave marks already
     * drawn unchanged. path is drawn only for SCRIBBLE. The start and end points give the box or
     * the arrow.
     */
    private class Mark(val tool: Tool, val paint: Paint) {
        val path = Path()
        var startX = 0f
        var startY = 0f
        var endX = 0f
        var endY = 0f
    }

    var gestureDetector: GestureDetectorCompat? = null

    /**
     * FILL style here fills the arrow head. drawArrow draws the shaft with a STROKE copy.
     */
    val arrowPaint = strokePaint(Color.RED).apply { style = Paint.Style.FILL }
    val rectanglePaint = strokePaint(Color.RED)
    val scribblePaint = strokePaint(Color.RED)
    /**
     * An opaque fill that covers a region rather than blurring it. BLUR marks and mask regions
     * share it.
     */
    private val blurPaint = Paint().apply {
        color = Color.DKGRAY
        style = Paint.Style.FILL
    }

    // The smart mask regions: the lists in use and the detections they started from.
    val pathList1 = ArrayList<Any>()
    /**
     * onSingleTapConfirmed removes entries from pathList1 and pathList2. refresh(true) refills
     * them from the two original lists. Only Rect, RectF and Path entries are drawn.
     */
    val pathList2 = ArrayList<Any>()
    val originalPathList1 = ArrayList<Any>()
    val originalPathList2 = ArrayList<Any>()

    var selectedTool = Tool.SCRIBBLE
        private set

    private val marks = ArrayList<Mark>()
    /**
     * The mark between ACTION_DOWN and ACTION_UP. It is drawn but is not yet in marks.
     */
    private var current: Mark? = null
    private var styledAttributes: TypedArray? = null
    private val bitmap = MutableLiveData<Bitmap?>()
    /**
     * Set before decoding, so a URI that fails is not tried again. onDraw reports an error while
     * this is set and no bitmap exists.
     */
    private var loadedUri: Uri? = null
    private var smartMaskApplied = false
    private var nightMode = false
    private var orientation = Configuration.ORIENTATION_PORTRAIT

    private fun strokePaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = 8f
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    fun initialize(context: Context) {
        val configuration = context.resources.configuration
        nightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        orientation = configuration.orientation
        // Three density-independent pixels, so at density 2.75 the stroke is 8.25 px and an arrow
        // head is 49.5 px long.
        val width = 3f * context.resources.displayMetrics.density
        rectanglePaint.strokeWidth = width
        scribblePaint.strokeWidth = width
        arrowPaint.strokeWidth = width
    }

    fun setStyledAttributes(attributes: TypedArray) {
        styledAttributes = attributes
        // indexCount counts only attributes the theme defines, so a theme without the attribute
        // keeps the current colours.
        if (attributes.indexCount > 0) {
            val color = attributes.getColor(0, rectanglePaint.color)
            rectanglePaint.color = color
            scribblePaint.color = color
            arrowPaint.color = color
        }
    }

    fun getStyledAttributes(): TypedArray? = styledAttributes

    fun isNightMode(): Boolean = nightMode

    fun isSmartMaskApplied(): Boolean = smartMaskApplied

    fun bitmapLiveData(): LiveData<Bitmap?> = bitmap

    /**
     * Picks the tool of the pressed toolbar button, by the button's id name ("arrow", "rectangle",
     * "scribble", "blur").
     */
    fun selectTool(view: View) {
        // A view with no id, or an id with no resource name, throws; runCatching turns that into a
        // return that keeps the tool.
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: return
        selectedTool = when (name) {
            "arrow" -> Tool.ARROW
            "rectangle" -> Tool.RECTANGLE
            "blur" -> Tool.BLUR
            "scribble" -> Tool.SCRIBBLE
            else -> selectedTool
        }
    }

    /**
     * Removes every mark the user drew.
     */
    fun clear() {
        marks.clear()
        // Dropping current also discards a stroke that is still being drawn.
        current = null
    }

    /**
     * Turns the smart mask on or off; on brings back the detected regions for the orientation.
     */
    fun refresh(applied: Boolean, displayMetrics: DisplayMetrics) {
        smartMaskApplied = applied
        // A square display counts as portrait. For example, 1080×2340 gives portrait and 2340×1080
        // gives landscape.
        orientation = if (displayMetrics.heightPixels >= displayMetrics.widthPixels) {
            Configuration.ORIENTATION_PORTRAIT
        } else {
            Configuration.ORIENTATION_LANDSCAPE
        }
        // Switching off leaves the lists as they are. Switching on restores every region a tap had
        // removed.
        if (applied) {
            pathList1.clear()
            pathList1.addAll(originalPathList1)
            pathList2.clear()
            pathList2.addAll(originalPathList2)
        }
    }

    private val maskRegions: ArrayList<Any>
        get() = if (orientation == Configuration.ORIENTATION_PORTRAIT) pathList1 else pathList2

    /**
     * Loads the screenshot once the view has its size; onError runs when it cannot be read.
     */
    fun onLayout(view: View, imageUri: Uri?, onError: () -> Unit) {
        // A zero view size would give a scale of 0 or infinity. A URI that was already loaded is
        // not decoded again when the layout runs again.
        if (imageUri == null || imageUri == loadedUri || view.width == 0 || view.height == 0) return
        loadedUri = imageUri
        val decoded = runCatching {
            view.context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
        if (decoded == null) {
            onError()
            return
        }
        // Fits the whole image, scaling it up or down. A 1440×3120 image in a 1080×1920 view gets
        // scale 0.615 and becomes 886×1920. maxOf(1, …) keeps both sides positive, as
        // createScaledBitmap requires.
        val scale = minOf(view.width.toFloat() / decoded.width, view.height.toFloat() / decoded.height)
        val scaled = Bitmap.createScaledBitmap(
            decoded,
            maxOf(1, (decoded.width * scale).toInt()),
            maxOf(1, (decoded.height * scale).toInt()),
            true
        )
        // Setting LiveData.value must happen on the main thread.
        bitmap.value = scaled
    }

    fun onDraw(canvas: Canvas, onError: () -> Unit) {
        val screenshot = bitmap.value
        if (screenshot == null) {
            if (loadedUri != null) onError()
            return
        }
        // The bitmap is centred, so its left edge is at (1080 − 886) / 2 = 97. Marks and regions
        // use canvas coordinates, not bitmap coordinates.
        val left = (canvas.width - screenshot.width) / 2f
        val top = (canvas.height - screenshot.height) / 2f
        canvas.drawBitmap(screenshot, left, top, null)
        // Regions are drawn before the marks so the user's marks stay visible on top of them.
        if (smartMaskApplied) {
            for (region in maskRegions) {
                when (region) {
                    is Rect -> canvas.drawRect(region, blurPaint)
                    is RectF -> canvas.drawRect(region, blurPaint)
                    is Path -> canvas.drawPath(region, blurPaint)
                }
            }
        }
        for (mark in marks) drawMark(canvas, mark)
        current?.let { drawMark(canvas, it) }
    }

    private fun drawMark(canvas: Canvas, mark: Mark) {
        when (mark.tool) {
            Tool.SCRIBBLE -> canvas.drawPath(mark.path, mark.paint)
            // box orders the corners, so dragging up or to the left still draws a proper
            // rectangle.
            Tool.RECTANGLE -> canvas.drawRect(box(mark), mark.paint)
            Tool.BLUR -> canvas.drawRect(box(mark), blurPaint)
            Tool.ARROW -> drawArrow(canvas, mark)
        }
    }

    private fun box(mark: Mark) = RectF(
        minOf(mark.startX, mark.endX), minOf(mark.startY, mark.endY),
        maxOf(mark.startX, mark.endX), maxOf(mark.startY, mark.endY)
    )

    private fun drawArrow(canvas: Canvas, mark: Mark) {
        val line = Paint(mark.paint).apply { style = Paint.Style.STROKE }
        canvas.drawLine(mark.startX, mark.startY, mark.endX, mark.endY, line)
        // The head is two points set back from the end at the shaft angle ± π/7, 6 × strokeWidth
        // long. For example, an arrow from (0,0) to (100,0) with width 8 gives head points (56.8,
        // 20.8) and (56.8, −20.8).
        val angle = atan2((mark.endY - mark.startY).toDouble(), (mark.endX - mark.startX).toDouble())
        val head = 6 * line.strokeWidth
        val spread = Math.PI / 7
        val head1X = (mark.endX - head * cos(angle - spread)).toFloat()
        val head1Y = (mark.endY - head * sin(angle - spread)).toFloat()
        val head2X = (mark.endX - head * cos(angle + spread)).toFloat()
        val head2Y = (mark.endY - head * sin(angle + spread)).toFloat()
        val path = Path().apply {
            moveTo(mark.endX, mark.endY)
            lineTo(head1X, head1Y)
            lineTo(head2X, head2Y)
            close()
        }
        canvas.drawPath(path, mark.paint)
    }

    fun onTouchEvent(event: MotionEvent) {
        // The detector sees every event before the drawing logic handles it.
        gestureDetector?.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A BLUR mark gets a copy of scribblePaint, but drawMark ignores that paint for
                // blur.
                val paint = Paint(
                    when (selectedTool) {
                        Tool.ARROW -> arrowPaint
                        Tool.RECTANGLE -> rectanglePaint
                        else -> scribblePaint
                    }
                )
                current = Mark(selectedTool, paint).apply {
                    startX = event.x
                    startY = event.y
                    endX = event.x
                    endY = event.y
                    path.moveTo(event.x, event.y)
                }
            }

            MotionEvent.ACTION_MOVE -> current?.apply {
                endX = event.x
                endY = event.y
                path.lineTo(event.x, event.y)
            }

            // A mark whose end equals its start is discarded. An up event without a preceding down
            // event does nothing.
            MotionEvent.ACTION_UP -> current?.let {
                it.endX = event.x
                it.endY = event.y
                // A tap draws nothing.
                if (it.startX != it.endX || it.startY != it.endY) marks.add(it)
                current = null
            }

            MotionEvent.ACTION_CANCEL -> current = null
        }
    }

    /**
     * A tap on a smart mask region uncovers it.
     */
    fun onSingleTapConfirmed(event: MotionEvent) {
        if (!smartMaskApplied) return
        // Removes every Rect or RectF that contains the point, including overlapping ones, and
        // only from the list for the current orientation. Path regions cannot be removed this way.
        maskRegions.removeAll { region ->
            when (region) {
                is Rect -> region.contains(event.x.toInt(), event.y.toInt())
                is RectF -> region.contains(event.x, event.y)
                else -> false
            }
        }
    }

    /**
     * The loaded screenshot alone, as the text and face detections read it; null before it loads.
     */
    fun getBitmap(): Bitmap? = bitmap.value

    /**
     * The annotated screen as a bitmap of the display's size, drawn by the given block.
     */
    fun getBitmap(displayMetrics: DisplayMetrics, draw: (Canvas) -> Unit): Bitmap {
        // The size comes from the display, not from the screenshot. Its content is whatever the
        // draw block paints, and the caller receives the new bitmap.
        val result = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888)
        draw(Canvas(result))
        return result
    }
}
