package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import feedback.attachments.ViewTouchHandler;

/**
 * Shows the profile photo with a square crop box over it. The box can be moved and resized by its
 * corners (ViewTouchHandler, type 1, does the dragging); it stays inside the drawn image, whose
 * rectangle is bounds*.
 */
public class PhotoCropView extends ImageView {
    public float cropLeft;
    public float cropTop;
    public float cropWidth;
    public float cropHeight;
    public int boundsLeft;
    public int boundsTop;
    public int boundsWidth;
    public int boundsHeight;
    /** 0 none, 1-4 a corner being dragged, 5 the whole box. */
    public int cropMode;
    public float lastXPos;
    public float lastYPos;

    private final Paint shade = new Paint();
    private final Paint frame = new Paint();

    public PhotoCropView(Context context) {
        this(context, null);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shade.setColor(Color.argb(150, 0, 0, 0));
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(toPixels(2));
        setOnTouchListener(new ViewTouchHandler(this, 1));
    }

    /** dp to pixels on this device. */
    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // ImageView sets its image matrix for the new size only after this call returns.
        post(this::reset);
    }

    /** Puts the box back to the largest centred square on the image. */
    public void reset() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (viewWidth <= 0 || viewHeight <= 0) return;
        RectF image = new RectF(0, 0, viewWidth, viewHeight);
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            image.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(image);
        }
        boundsLeft = getPaddingLeft() + Math.round(image.left);
        boundsTop = getPaddingTop() + Math.round(image.top);
        boundsWidth = Math.round(image.width());
        boundsHeight = Math.round(image.height());
        float side = Math.min(boundsWidth, boundsHeight);
        cropWidth = side;
        cropHeight = side;
        cropLeft = boundsLeft + (boundsWidth - side) / 2f;
        cropTop = boundsTop + (boundsHeight - side) / 2f;
        cropMode = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropWidth <= 0 || cropHeight <= 0) return;
        float right = cropLeft + cropWidth;
        float bottom = cropTop + cropHeight;
        // The image outside the box is shaded.
        canvas.drawRect(0, 0, getWidth(), cropTop, shade);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, cropTop, cropLeft, bottom, shade);
        canvas.drawRect(right, cropTop, getWidth(), bottom, shade);
        canvas.drawRect(cropLeft, cropTop, right, bottom, frame);
    }
}
