/*
 * Binds Country entries into rows of a language picker and keeps at most one marked as chosen. For
 * each row, convert shows either the country name or a fixed automatic-language label, and shows
 * the tick only for the checked entry; selectLanguage resets every flag and then redraws all rows.
 */
package offline.music.free.music.trending.iplay.settings.adapter;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.data.Country;

public class ChangeLanguageAdapter extends BaseQuickAdapter<Country, BaseViewHolder> {

    public ChangeLanguageAdapter(int layoutResId, List<Country> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Country country) {
        bindLanguage(helper, country);
    }

    protected void bindLanguage(BaseViewHolder helper, Country country) {
        String language = country.getCountryName();
        // The name is wrapped with a left-to-right heuristic so it renders as its own run inside
        // right-to-left text; it is computed even for the automatic entry, which does not use it.
        String text = BidiFormatter.getInstance().unicodeWrap(language, TextDirectionHeuristics.LTR);
        TextView textView = helper.getView(R.id.language);
        if (country.isAutoSystem()) {
            textView.setText(R.string.settings_language_change_auto);
        } else {
            textView.setText(text);
        }
        // INVISIBLE keeps the icon's space, so unchecked rows keep the same layout as the checked
        // row.
        helper.getView(R.id.iv_select).setVisibility(country.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    public void selectLanguage(Country country) {
        for (Country c : mData) {
            // Comparison is by reference, so the argument must be an instance held in this list; a
            // copy or null leaves every entry unchecked.
            if (country == c) {
                c.setChecked(true);
            } else {
                c.setChecked(false);
            }

        }
        this.notifyDataSetChanged();
    }
}
