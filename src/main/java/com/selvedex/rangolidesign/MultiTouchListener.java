package com.selvedex.rangolidesign;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

// One finger drags the view; two fingers pinch it larger or smaller.
public class MultiTouchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
        implements View.OnTouchListener {
    private ScaleGestureDetector scaleDetector;
    private View view;
    private float lastX, lastY;
    private boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (scaleDetector == null) {
            this.view = view;
            scaleDetector = new ScaleGestureDetector(view.getContext(), this);
        }
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger starts a pinch and ends the drag.
            dragging = action == MotionEvent.ACTION_DOWN;
        } else if (action == MotionEvent.ACTION_MOVE && dragging) {
            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
        }
        // Screen coordinates, which stay put while the view moves.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.setScaleX(view.getScaleX() * detector.getScaleFactor());
        view.setScaleY(view.getScaleY() * detector.getScaleFactor());
        return true;
    }
}
