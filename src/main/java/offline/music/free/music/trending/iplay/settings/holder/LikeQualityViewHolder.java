/*
 * Binds one video resolution row: title, description and a checkbox ticked when the row's value
 * matches its adapter's selection. setAdapter stores the owning adapter, which bindData reads, so
 * the holder must be attached before its first bind. The STANDARD row gets an accent-coloured
 * recommendation suffix, and a dark-theme flag fixed at construction switches to light text and a
 * white checkbox.
 */
package offline.music.free.music.trending.iplay.settings.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.business.video.VideoResolution;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemStreamQualityBinding;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.settings.adapter.LikeQualityAdapter;

public class LikeQualityViewHolder extends BaseQuickHolder<VideoResolution, ItemStreamQualityBinding> {
    private LikeQualityAdapter adapter;

    private boolean isDarkTheme;

    public LikeQualityViewHolder(ItemStreamQualityBinding binding, boolean isDarkTheme) {
        super(binding);
        this.isDarkTheme = isDarkTheme;
    }

    @Override
    public void bindData(VideoResolution data) {
        super.bindData(data);
        int padding = DisplayUtil.dpToPx(16);
        binding.getRoot().setPadding(padding, padding, padding, padding);
        // Enum identity comparison, so exactly one row is ticked whenever the selection is one of
        // the listed values.
        binding.cbSmooth.setChecked(adapter.getSelectedQuality() == data);
        binding.description.setVisibility(View.VISIBLE);
        binding.description.setText(data.des);
        if(data == VideoResolution.STANDARD) {
            String addStyle = " *" + context.getResources().getString(R.string.common_recommend);
            String result =  context.getResources().getString(data.title) + addStyle;
            SpannableString styledString = new SpannableString(result);
            // Example: title "Standard" and label "Recommended" give "Standard *Recommended", so
            // the span runs from 8 to 21 and colours only the suffix.
            int start = result.indexOf(addStyle);
            int end = start + addStyle.length();
            styledString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvTitle.setText(styledString);
        } else {
            binding.tvTitle.setText(data.title);
        }

        // Nothing resets colours in the other case; the flag never changes for a holder, so a
        // recycled holder keeps one style.
        if(isDarkTheme){
            binding.tvTitle.setTextColor(Color.WHITE);
            binding.description.setTextColor(ContextCompat.getColor(AppContext.getContext(),R.color.white_50p_color));
            binding.cbSmooth.setButtonDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.white_checkbox_selector));
        }
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = (LikeQualityAdapter) adapter;
        return super.setAdapter(adapter);
    }
}
