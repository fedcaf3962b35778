package offline.music.free.music.trending.iplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around the equalizer dials; a plain FrameLayout with the constructors every API level
 * has (the four-argument one is API 21+).
 */
public class CompatFrameLayout extends FrameLayout {

    public CompatFrameLayout(Context context) {
        super(context);
    }

    public CompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
