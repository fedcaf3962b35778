/*
 * Fills a header binding with the current date and time text and sets the text sizes. The
 * constructor makes the root view unclickable. Callers call updateTime whenever the clock should
 * refresh, and applyTextSizes to size the text.
 */
package offline.music.free.music.trending.iplay.locker;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import offline.music.free.music.trending.iplay.databinding.HeaderBinding;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.DateUtils;

public class DateTimeHeader {

    private HeaderBinding binding;

    private Context context = AppContext.getContext();

    DateTimeHeader(final HeaderBinding binding) {
        this.binding = binding;
        disableClick();
    }

    private void disableClick() {
        binding.getRoot().setClickable(false);
    }

    public void updateTime() {
        binding.dateView.setText(DateUtils.getDate(context));
        binding.timeView.setText(DateUtils.getTime(context, System.currentTimeMillis()));
    }

    public void applyTextSizes() {
        // Only API levels above 19 get the fixed 66sp time and 16sp date sizes; on 19 and below
        // the sizes from the layout stay.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            binding.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 66);
            binding.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }
}
