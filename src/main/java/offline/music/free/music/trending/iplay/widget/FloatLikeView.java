package offline.music.free.music.trending.iplay.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * The floating "like" (downloads) button of the main screen, kept at the right edge.
 * A tap on the button (id like_float_btn) goes to the click listener; a collapsed button (half
 * slid past the edge, e.g. while the list scrolls) first slides back out. The button can be dragged
 * up and down; while it is dragged the close layout shows, and dropping it there hides the button
 * for good (isLikeShown() turns false). Anywhere else it returns to the edge at the new height.
 */
public class FloatLikeView extends FrameLayout {

    private static final String KEY_SHOWN = "FLOAT_LIKE_SHOWN";
    private static final long ANIM_MS = 200;

    private final int touchSlop;
    private View button;
    private View closeLayout;
    private OnClickListener onBtnClickListener;
    private boolean collapsed;
    private boolean dragging;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;

    public FloatLikeView(Context context) {
        this(context, null);
    }

    public FloatLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getButton();
    }

    /** The like button: the child with id like_float_btn, made here when the layout has none. */
    private View getButton() {
        if (button == null) {
            button = findViewById(R.id.like_float_btn);
            if (button == null) {
                ImageView image = new ImageView(getContext());
                image.setId(R.id.like_float_btn);
                image.setImageResource(R.drawable.ic_file_like);
                addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                button = image;
            }
        }
        return button;
    }

    public void setCloseLayout(View closeLayout) {
        this.closeLayout = closeLayout;
        if (closeLayout != null) closeLayout.setVisibility(View.GONE);
    }

    public void setOnBtnClickListener(OnClickListener listener) {
        this.onBtnClickListener = listener;
    }

    /** False once the user has dropped the button on the close layout. */
    public boolean isLikeShown() {
        return PrefsUtils.getBoolean2(KEY_SHOWN, true);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** Slides the button half past the right edge and dims it. */
    public void collapse() {
        if (collapsed) return;
        collapsed = true;
        animate().cancel();
        animate().translationX(getWidth() / 2f).alpha(0.6f).setDuration(ANIM_MS).start();
    }

    public void expand() {
        if (!collapsed) return;
        collapsed = false;
        animate().cancel();
        animate().translationX(0).alpha(1f).setDuration(ANIM_MS).start();
    }

    /** Stops animations and lets go of the listener and the close layout (activity destroyed). */
    public void release() {
        animate().cancel();
        onBtnClickListener = null;
        closeLayout = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // every gesture on the button is handled here (tap, drag)
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    animate().cancel();
                    if (closeLayout != null) closeLayout.setVisibility(View.VISIBLE);
                }
                if (dragging) {
                    setTranslationX(downTranslationX + dx);
                    setTranslationY(downTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    onDrop();
                } else if (collapsed) {
                    expand();
                } else if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(getButton());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) onDrop();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onDrop() {
        boolean overClose = isOverCloseLayout();
        if (closeLayout != null) closeLayout.setVisibility(View.GONE);
        if (overClose) {
            PrefsUtils.putBoolean2(KEY_SHOWN, false);
            setEnabled(false);
            setVisibility(View.INVISIBLE);
            return;
        }
        collapsed = false;
        animate().translationX(0).alpha(1f).setDuration(ANIM_MS).start();
    }

    private boolean isOverCloseLayout() {
        if (closeLayout == null || closeLayout.getVisibility() != View.VISIBLE) return false;
        Rect close = new Rect();
        Rect self = new Rect();
        if (!closeLayout.getGlobalVisibleRect(close) || !getGlobalVisibleRect(self)) return false;
        return Rect.intersects(close, self);
    }
}
