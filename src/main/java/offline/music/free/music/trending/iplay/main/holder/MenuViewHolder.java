/*
 * Fills one menu row from a BaseTask whose priority field holds a string resource id. That id is
 * the row label and also chooses the row's extra markers. The customized-music and equalizer rows
 * both require "EQUALIZER_NOTICE" and split on "CUSTOMIZED_SAVED", so at most one of the two shows
 * the new-marker icon. The timer row can show a tip while the timer is active. Every row shows its
 * extra text only when done is set.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.BaseTask;
import offline.music.free.music.trending.iplay.databinding.MenuItemBinding;
import offline.music.free.music.trending.iplay.timer.TimerManager;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

public class MenuViewHolder extends BaseQuickHolder<BaseTask, MenuItemBinding> {

    public MenuViewHolder(MenuItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(BaseTask item) {
        super.bind(item);
        binding.tv.setText(item.priority);

        switch (item.priority) {
            case R.string.customized_music:
                // With the defaults, notice true and saved false, this row shows its marker and
                // the equalizer row does not. Once customized settings are saved, the marker moves
                // to the equalizer row.
                binding.ivNew.setVisibility(PrefsUtils.getBoolean2("EQUALIZER_NOTICE", true)
                        && !PrefsUtils.getBoolean2("CUSTOMIZED_SAVED", false)
                        ? View.VISIBLE : View.GONE);

                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.equalizer_title:
                binding.ivNew.setVisibility(PrefsUtils.getBoolean2("EQUALIZER_NOTICE", true)
                        && PrefsUtils.getBoolean2("CUSTOMIZED_SAVED", false)
                        ? View.VISIBLE : View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.timer_title:
                binding.ivNew.setVisibility(View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                // The text is cleared first, so a recycled timer row loses the tip whenever done
                // is false or the timer is inactive.
                binding.tvExtra.setText("");

                if (item.done && TimerManager.getInstance().isTimerActive()) {
                    binding.tvExtra.setText(R.string.timer_end_close_tips);
                    binding.tvExtra.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.colorAccent));
                }
                break;
            default:
                binding.ivNew.setVisibility(View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
        }
        // The extra text is shown for any row with done set, whichever case ran above. Only the
        // timer case sets or clears that text here.
        binding.tvExtra.setVisibility(item.done ? View.VISIBLE : View.GONE);

        // The feedback row has its divider hidden, and every other row shows it.
        binding.divider.setVisibility(item.priority == R.string.me_feedback ? View.GONE : View.VISIBLE);
    }
}
