/*
 * Turns flings into swipe codes for a SimpleGestureListener. The owner must pass its touch events
 * to onTouchEvent, and the wrapped GestureDetector calls onFling. The longer axis decides the
 * direction, and that axis must pass both the distance limit and the velocity limit.
 */
package com.velletec.videoplayer.Common;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells its listener of swipes: 1 up, 2 down, 3 left, 4 right.
 */
public class GestureDetection {
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    public interface SimpleGestureListener {
        void onStart(Boolean status);

        void onSwipe(int direction);
    }

    private GestureDetector detector;

    public GestureDetection(final SimpleGestureListener listener) {
        detector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Raw coordinates are screen based, so the result does not change if the view
                // moves during the gesture.
                float deltaX = e2.getRawX() - e1.getRawX();
                float deltaY = e2.getRawY() - e1.getRawY();
                // A move of 150 on x and -40 on y is horizontal; since x is positive, the code is
                // 4. Equal lengths on both axes fall to the vertical branch.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (Math.abs(deltaX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                        listener.onSwipe(deltaX > 0 ? 4 : 3);
                        return true;
                    }
                } else if (Math.abs(deltaY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
                    listener.onSwipe(deltaY > 0 ? 2 : 1);
                    return true;
                }
                // A fling that is too short or too slow on its main axis is not consumed.
                return false;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
