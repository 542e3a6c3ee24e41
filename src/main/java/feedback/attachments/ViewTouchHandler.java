/*
 * Puts two touch behaviours behind one listener. On the log screen, the right-hand 50-pixel strip
 * of the ScrollView acts as a fast-scroll bar that jumps to the position under the finger. On the
 * crop view, a press is hit-tested against the crop box corners and interior, and each later move
 * resizes or moves the box inside the image bounds, holds it at 160 or more where the branch
 * enforces it, and redraws it. The crop mode and last position persist on the crop view between
 * events, so a down event must come before the moves it controls.
 */
package feedback.attachments;

import android.view.MotionEvent;
import android.view.View;

import com.zoho.accounts.zohoaccounts.PhotoCropView;


/**
 * One touch listener shared by two owners. The type field picks the behaviour and the class the
 * owner must have: 0 LogFragment, any other value (1) PhotoCropView. The popup role that was
 * merged in is in ViewTouchHandlerLibraryRoles.
 */
public final class ViewTouchHandler implements View.OnTouchListener {
    public final int type;
    public final Object owner;

    public ViewTouchHandler(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0: {
                // Only down (0) and move (2) are handled. Returning true consumes the event so the
                // ScrollView does not also scroll it, and touches outside the strip return false
                // and scroll normally.
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                int action = motionEvent.getAction();
                boolean z = false;
                if (action == 0 || action == 2) {
                    LogFragment logFragment = (LogFragment) this.owner;
                    // touching along the right edge scrolls the log proportionally to the finger position
                    if (x >= ((float) (logFragment.scrollView.getWidth() - 50))) {
                        // Maps finger height to a scroll offset. Example: a view height of 1000
                        // and content height of 5000 give a range of 4000, so a finger at y = 250
                        // scrolls to 0.25 × 4000 = 1000.
                        int scrollRange = logFragment.scrollView.getChildAt(0).getHeight() - logFragment.scrollView.getHeight();
                        int scrollY = (int) (y / logFragment.scrollView.getHeight() * scrollRange);
                        logFragment.scrollView.scrollTo(0, scrollY);
                        z = true;
                    }
                }
                return z;
            }
            default: {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // c is the half-width of each corner's hit square, converted from 14 to pixels; on
                // move events it is reused as the horizontal delta.
                float c = (float) PhotoCropView.toPixels(14);
                PhotoCropView cropView = (PhotoCropView) this.owner;
                // Corners are tested before the interior, so a press near a corner but inside the
                // box resizes instead of moving. The corner order is top-left, top-right,
                // bottom-left, bottom-right.
                if (motionEvent.getAction() == 0) {
                    // 1-4: the corners of the crop box, 5: inside the box, 0: nothing
                    if (cropView.cropLeft - c < x && cropView.cropLeft + c > x && cropView.cropTop - c < y && cropView.cropTop + c > y) {
                        cropView.cropMode = 1;
                    } else if ((cropView.cropLeft - c) + cropView.cropWidth < x && (cropView.cropLeft + c) + cropView.cropWidth > x && cropView.cropTop - c < y && cropView.cropTop + c > y) {
                        cropView.cropMode = 2;
                    } else if (cropView.cropLeft - c < x && cropView.cropLeft + c > x && (cropView.cropTop - c) + cropView.cropHeight < y && (cropView.cropTop + c) + cropView.cropHeight > y) {
                        cropView.cropMode = 3;
                    } else if ((cropView.cropLeft - c) + cropView.cropWidth < x && (cropView.cropLeft + c) + cropView.cropWidth > x && (cropView.cropTop - c) + cropView.cropHeight < y && (cropView.cropTop + c) + cropView.cropHeight > y) {
                        cropView.cropMode = 4;
                    } else if (cropView.cropLeft < x && cropView.cropLeft + cropView.cropWidth > x && cropView.cropTop < y && cropView.cropTop + cropView.cropHeight > y) {
                        cropView.cropMode = 5;
                    } else {
                        cropView.cropMode = 0;
                    }
                    if (cropView.cropMode != 0) {
                        // Once a corner or the box is grabbed, the parent is told not to
                        // intercept, so a scrolling container cannot take over the drag.
                        cropView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    cropView.lastXPos = x;
                    cropView.lastYPos = y;
                } else if (motionEvent.getAction() == 1) {
                    // Lifting the finger ends the drag, and later moves with mode 0 are ignored.
                    cropView.cropMode = 0;
                } else if (motionEvent.getAction() == 2 && cropView.cropMode != 0) {
                    c = x - cropView.lastXPos;
                    float f = y - cropView.lastYPos;
                    // Mode 5 moves the box by both deltas and then clamps each axis so the box
                    // stays inside the bounds rectangle.
                    if (cropView.cropMode == 5) {
                        cropView.cropLeft = cropView.cropLeft + c;
                        cropView.cropTop = cropView.cropTop + f;
                        if (cropView.cropLeft < ((float) cropView.boundsLeft)) {
                            cropView.cropLeft = (float) cropView.boundsLeft;
                        } else if (cropView.cropLeft + cropView.cropWidth > ((float) (cropView.boundsLeft + cropView.boundsWidth))) {
                            cropView.cropLeft = ((float) (cropView.boundsLeft + cropView.boundsWidth)) - cropView.cropWidth;
                        }
                        if (cropView.cropTop < ((float) cropView.boundsTop)) {
                            cropView.cropTop = (float) cropView.boundsTop;
                        } else if (cropView.cropTop + cropView.cropHeight > ((float) (cropView.boundsTop + cropView.boundsHeight))) {
                            cropView.cropTop = ((float) (cropView.boundsTop + cropView.boundsHeight)) - cropView.cropHeight;
                        }
                    } else if (cropView.cropMode == 1) {
                        // Corner modes use only the horizontal delta and change width and height
                        // by the same amount. Top-left: the delta is first capped so the width
                        // stays at least 160 (width 200 with delta 60 becomes delta 40 and width
                        // 160), then clamped so the left and top edges stay inside the bounds.
                        if (cropView.cropWidth - c < 160.0f) {
                            c = cropView.cropWidth - 160.0f;
                        }
                        if (cropView.cropLeft + c < ((float) cropView.boundsLeft)) {
                            c = ((float) cropView.boundsLeft) - cropView.cropLeft;
                        }
                        if (cropView.cropTop + c < ((float) cropView.boundsTop)) {
                            c = ((float) cropView.boundsTop) - cropView.cropTop;
                        }
                        cropView.cropLeft = cropView.cropLeft + c;
                        cropView.cropTop = cropView.cropTop + c;
                        cropView.cropWidth = cropView.cropWidth - c;
                        cropView.cropHeight = cropView.cropHeight - c;
                    } else if (cropView.cropMode == 2) {
                        // Top-right: the width grows by the delta while the top edge moves up by
                        // it. The limits apply in the order minimum width, right bound, top bound,
                        // so the last one that applies wins.
                        if (cropView.cropWidth + c < 160.0f) {
                            c = -(cropView.cropWidth - 160.0f);
                        }
                        if (cropView.cropLeft + cropView.cropWidth + c > ((float) (cropView.boundsLeft + cropView.boundsWidth))) {
                            c = (((float) (cropView.boundsLeft + cropView.boundsWidth)) - cropView.cropLeft) - cropView.cropWidth;
                        }
                        if (cropView.cropTop - c < ((float) cropView.boundsTop)) {
                            c = cropView.cropTop - ((float) cropView.boundsTop);
                        }
                        cropView.cropTop = cropView.cropTop - c;
                        cropView.cropWidth = cropView.cropWidth + c;
                        cropView.cropHeight = cropView.cropHeight + c;
                    } else if (cropView.cropMode == 3) {
                        // Bottom-left: like top-left, but the top edge stays put; the bottom edge
                        // is computed as cropTop + cropWidth.
                        if (cropView.cropWidth - c < 160.0f) {
                            c = cropView.cropWidth - 160.0f;
                        }
                        if (cropView.cropLeft + c < ((float) cropView.boundsLeft)) {
                            c = ((float) cropView.boundsLeft) - cropView.cropLeft;
                        }
                        if ((cropView.cropTop + cropView.cropWidth) - c > ((float) (cropView.boundsTop + cropView.boundsHeight))) {
                            c = ((cropView.cropTop + cropView.cropWidth) - ((float) cropView.boundsTop)) - ((float) cropView.boundsHeight);
                        }
                        cropView.cropLeft = cropView.cropLeft + c;
                        cropView.cropWidth = cropView.cropWidth - c;
                        cropView.cropHeight = cropView.cropHeight - c;
                    } else if (cropView.cropMode == 4) {
                        // Bottom-right: the delta is clamped to the right and bottom bounds first,
                        // and the 160 minimum is then enforced on the sizes themselves.
                        if ((cropView.cropLeft + cropView.cropWidth) + c > ((float) (cropView.boundsLeft + cropView.boundsWidth))) {
                            c = (((float) (cropView.boundsLeft + cropView.boundsWidth)) - cropView.cropLeft) - cropView.cropWidth;
                        }
                        if ((cropView.cropTop + cropView.cropWidth) + c > ((float) (cropView.boundsTop + cropView.boundsHeight))) {
                            c = (((float) (cropView.boundsTop + cropView.boundsHeight)) - cropView.cropTop) - cropView.cropWidth;
                        }
                        cropView.cropWidth = cropView.cropWidth + c;
                        cropView.cropHeight = cropView.cropHeight + c;
                        if (cropView.cropWidth < 160.0f) {
                            cropView.cropWidth = 160.0f;
                        }
                        if (cropView.cropHeight < 160.0f) {
                            cropView.cropHeight = 160.0f;
                        }
                    }
                    // The last position is updated after every move so the next delta is measured
                    // from here, then invalidate() asks for a redraw.
                    cropView.lastXPos = x;
                    cropView.lastYPos = y;
                    cropView.invalidate();
                }
                // In crop mode every event is consumed, including presses outside the box.
                return true;
            }
        }
    }
}
