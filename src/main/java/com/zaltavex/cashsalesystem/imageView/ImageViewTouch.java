/*
 * Turns touches into changes of the zoom matrix of ImageViewTouchBase. A ScaleGestureDetector
 * feeds pinch factors to zoomTo, and a GestureDetector turns double taps into zoomTo and drags
 * into panBy. zoomTo clamps the scale to between 1 and MAX_ZOOM, and both calls re-centre the
 * picture, so these handlers keep no bounds of their own.
 */
package com.zaltavex.cashsalesystem.imageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The zoomable news picture: pinch to zoom, double tap to zoom in to 2x or back out to 1x, and
 * drag to move a zoomed picture.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The target is the current zoom times this step's factor, so 1.5 times 1.2 asks
                // for 1.8 around the fingers' focus point.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScale() > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's travel reversed, so they are negated to move
                // the picture along with the finger.
                panBy(-distanceX, -distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // While a pinch is running its moves are kept from the GestureDetector, so a pinch does
        // not also pan the picture.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
