/*
 * Makes the support SeekBar stand upright by feeding it swapped sizes and a turned canvas, and by
 * replacing its touch handling with a vertical mapping. The superclass still measures, sizes and
 * draws a horizontal bar whose length is this view's height. Touches set progress through
 * super.setProgress and then repeat onSizeChanged, because the thumb is only placed there.
 */
package offline.music.free.music.trending.iplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SeekBar standing upright: the minimum at the bottom, the maximum at the top. A drag sets the
 * value under the finger; the listener hears each change between start and stop of tracking (with
 * fromUser false, as SeekBar reports values set from code).
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * A copy of the listener is kept because onTouchEvent reports start and stop of tracking
     * itself instead of leaving touches to SeekBar.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // the bar is laid out lying down, as tall as this view is wide
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a horizontal bar given the height spec as its width, then swaps the result
        // back, so a bar measured 300 long and 40 thick ends up 40 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The turn and the shift together map a point x along the bar to (y, height - x), so
        // progress 0 at x = 0 lands at the bottom and the far end at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // the thumb is placed in onSizeChanged; place it again for the new value
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                disallowParentIntercept(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                setProgressFromTouch(event);
                if (listener != null) listener.onStopTrackingTouch(this);
                disallowParentIntercept(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                disallowParentIntercept(false);
                break;
        }
        // Returning true for every action keeps the whole gesture on this view; CANCEL ends
        // tracking without setting a value.
        return true;
    }

    private void setProgressFromTouch(MotionEvent event) {
        // With height 300 and both paddings 10, available is 280; a touch at y = 150 gives
        // fromBottom 140, ratio 0.5 and, with max 100, value 50. Touches past either end clamp to
        // 0 or max, and a span of zero or less returns before dividing.
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) return;
        float fromBottom = getHeight() - getPaddingLeft() - event.getY();
        int value = Math.round(getMax() * Math.max(0f, Math.min(1f, fromBottom / available)));
        // Only a changed value is set, so the listener hears no repeats of the same progress
        // during a drag.
        if (value != getProgress()) {
            super.setProgress(value);
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
    }

    /** While a finger works this view, the scrolling parents keep off. */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }
}
