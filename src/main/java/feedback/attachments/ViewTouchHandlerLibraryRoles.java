package feedback.attachments;

import android.view.MotionEvent;
import android.view.View;

import widget.PopupHolder;

/**
 * The role R8 merged into ViewTouchHandler from AppCompat (a list popup's touch interceptor that
 * holds a press inside the popup for 250 ms); the app constructs ViewTouchHandler only for the log
 * view and the photo crop view.
 */
public final class ViewTouchHandlerLibraryRoles implements View.OnTouchListener {
    public final int type;
    public final Object owner;

    public ViewTouchHandlerLibraryRoles(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            default: {
                PopupHolder popupHolder = (PopupHolder) this.owner;
                int action2 = motionEvent.getAction();
                int x2 = (int) motionEvent.getX();
                int y2 = (int) motionEvent.getY();
                // A press inside the shown popup schedules popupRunnable after 250 ms, and
                // releasing cancels it. So the runnable runs only if the press is held at least
                // 250 ms.
                if (action2 == 0 && popupHolder.popup != null && popupHolder.popup.isShowing() && x2 >= 0 && x2 < popupHolder.popup.getWidth() && y2 >= 0 && y2 < popupHolder.popup.getHeight()) {
                    popupHolder.handler.postDelayed(popupHolder.popupRunnable, 250);
                } else if (action2 == 1) {
                    popupHolder.handler.removeCallbacks(popupHolder.popupRunnable);
                }
                // Never consumes the event, so the touched view still gets its normal handling.
                return false;
            }
        }
    }
}
