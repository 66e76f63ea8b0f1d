/*
 * Turns raw touches into gesture callbacks through a GestureDetector. onTouch forwards every event
 * to the detector and returns its result. The five action methods are empty here, so a gesture
 * does nothing unless a subclass overrides the matching method.
 */
package app.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Touch gestures on the player: double tap toggles full screen, a horizontal swipe picks the
// resize mode (left = fit, right = fill), a vertical swipe zaps (up = next, down = previous).
public class LiveResizeBase implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public LiveResizeBase(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                setFullScreen();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The first event of a fling can be null, so such a fling is reported as unhandled
                // and no action runs.
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // The larger axis decides, and a tie counts as vertical. For example, dx = -120
                // and dy = 40 gives fit mode, while dx = 30 and dy = -90 selects the next channel,
                // since screen y grows downward.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        setFillMode();
                    } else {
                        setFitMode();
                    }
                } else if (dy < 0) {
                    selectNextChannel();
                } else {
                    selectPreviousChannel();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setFullScreen() {
    }

    public void setFitMode() {
    }

    public void setFillMode() {
    }

    public void selectPreviousChannel() {
    }

    public void selectNextChannel() {
    }
}
