package offline.music.free.music.trending.iplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * The A-Z index beside a sectioned list: the letters are spread evenly from top to bottom, the
 * chosen one drawn in the accent colour. Touching or sliding over a letter chooses it and reports
 * it once to the listener (which scrolls the list there).
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void scrollToLetter(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int chosenColor;
    private String[] index = new String[0];
    private int chosen = -1;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor = ContextCompat.getColor(context, R.color.white_50p_color);
        chosenColor = ContextCompat.getColor(context, R.color.colorPrimary);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndex(String[] index) {
        this.index = index != null ? index : new String[0];
        chosen = -1;
        invalidate();
    }

    /** Marks a letter as chosen (e.g. the section at the top of the list) without reporting it. */
    public void setChooseText(String text) {
        int position = -1;
        for (int i = 0; i < index.length; i++) {
            if (TextUtils.equals(index[i], text)) {
                position = i;
                break;
            }
        }
        if (position != chosen) {
            chosen = position;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (index.length == 0) return;
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) index.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < index.length; i++) {
            paint.setColor(i == chosen ? chosenColor : normalColor);
            paint.setFakeBoldText(i == chosen);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(index[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (index.length == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) index.length;
                int position = cell <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / cell);
                if (position >= 0 && position < index.length && position != chosen) {
                    chosen = position;
                    invalidate();
                    if (listener != null) listener.scrollToLetter(index[position]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }
}
