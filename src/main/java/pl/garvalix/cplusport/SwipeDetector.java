/*
 * Touch listener that classifies a finished gesture by comparing the down and up positions.
 * Horizontal movement over 100 pixels takes priority; only if it is absent is vertical movement
 * over 100 pixels checked. The result stays in direction until the next down event resets it, and
 * isSwiping reports it to callers. onTouch returns false on every path, so the view still receives
 * the events.
 */
package pl.garvalix.cplusport;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeDetector implements View.OnTouchListener {

    /**
     * direction of a swipe action
     */
    private SwipeDirection direction = SwipeDirection.None;

    private float downX, downY, upX, upY;

    /*
	 * @see
	 * android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                direction = SwipeDirection.None;
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Deltas are down minus up, so a negative deltaX means the finger moved right:
                // down at 50 and up at 200 give -150, which is LR.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // horizontal swipe detection
                if (Math.abs(deltaX) > 100) {
                    // left or right
                    if (deltaX < 0) {
                        Log.i("SwipeDetector", "Swipe Left to Right");
                        this.direction = SwipeDirection.LR;
                    }
                    else if (deltaX > 0) {
                        Log.i("SwipeDetector", "Swipe Right to Left");
                        this.direction = SwipeDirection.RL;
                    }
                    // This break skips the vertical check even when deltaY is also large.
                    break;
                }

                // vertical swipe detection
                if (Math.abs(deltaY) > 100) {
                    // top or down
                    if (deltaY < 0) {
                        Log.i("SwipeDetector", "Swipe Top to Bottom");
                        this.direction = SwipeDirection.TB;
                    }
                    else if (deltaY > 0) {
                        Log.i("SwipeDetector", "Swipe Bottom to Top");
                        this.direction = SwipeDirection.BT;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Only TB and RL count; LR, BT and None return false.
     */
    public final boolean isSwiping() {
        return (direction == SwipeDirection.TB || direction == SwipeDirection.RL);
    }

}
