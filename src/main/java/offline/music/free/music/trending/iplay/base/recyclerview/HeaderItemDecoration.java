/*
 * Draws after the rows, so the bar covers whatever row lies under it. On each draw the adapter
 * position of the top child picks the header text through getHeader, and a change is reported once
 * to the listener. The next child with a different header then decides how far the bar is shifted
 * up. Paints are set up once, on the first draw that has a header.
 */
package offline.music.free.music.trending.iplay.base.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Sticky section header: the section of the first visible row is drawn as a 36dp bar at the top
 * of the list. When the next section's first row reaches the bar it pushes the bar up. The listener
 * hears each change of the top section.
 */
public abstract class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnHeaderChangedListener {
        void onHeaderChanged(String header);
    }

    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnHeaderChangedListener listener;
    /**
     * The last header reported, so the listener hears each change once rather than on every frame.
     */
    private String currentHeader;
    private boolean paintsReady;

    /** The section name of the row at the adapter position. */
    public abstract String getHeader(int position);

    public void setOnHeaderChangedListener(OnHeaderChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // An empty list has no first row, so nothing is drawn.
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String header = headerAt(position);
        // A top row with no header, or one outside the data, draws no bar.
        if (TextUtils.isEmpty(header)) return;
        if (!header.equals(currentHeader)) {
            currentHeader = header;
            if (listener != null) listener.onHeaderChanged(header);
        }
        setupPaints(parent.getContext());

        float density = parent.getResources().getDisplayMetrics().density;
        // 36dp converted to pixels, e.g. 108 px at density 3.
        int height = (int) (36 * density);
        int top = 0;
        // the next section's first row pushes the bar up as it arrives
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String childHeader = headerAt(parent.getChildAdapterPosition(child));
            if (childHeader != null && !header.equals(childHeader)) {
                // Example with a 108 px bar: a next-section row at top 60 gives top = min(0, 60 -
                // 108) = -48, so 48 px of the bar slide off the screen. A row at 108 or lower
                // leaves the bar at 0.
                if (child.getTop() < height) top = Math.min(0, child.getTop() - height);
                // Only the first row of a new section counts, since rows further down cannot reach
                // the bar before it.
                break;
            }
        }
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative, so this centres the text's full height in the bar. Example: height
        // 108, top -30, bottom 8 gives (108 - 8 + 30) / 2 = 65.
        float baseline = top + (height - fm.bottom - fm.top) / 2f;
        // The text starts 16dp past the list's left padding.
        c.drawText(header, parent.getPaddingLeft() + 16 * density, baseline, textPaint);
    }

    /** null for rows outside the data, e.g. a load-more footer after the last row. */
    private String headerAt(int position) {
        // Rows being removed or not yet laid out report NO_POSITION.
        if (position == RecyclerView.NO_POSITION) return null;
        try {
            // A subclass that indexes a list throws for positions past its end, and such rows are
            // treated as having no header.
            return getHeader(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    private void setupPaints(Context context) {
        // Colours come from resources and need a Context, so they are set on the first draw
        // instead of in the constructor.
        if (paintsReady) return;
        paintsReady = true;
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.dark_bg_color));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_primary));
        // scaledDensity follows the user's font-size setting, so the 14sp text scales with it.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
