/*
 * Explains background playback with a description whose embedded icon opens the locker screen.
 * initView sets the text built by buildDescription and installs LinkMovementMethod, which the
 * clickable icon needs in order to receive taps.
 */
package offline.music.free.music.trending.iplay.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.BackgroundPlayBinding;
import offline.music.free.music.trending.iplay.locker.LockerActivity;
import android.text.style.ImageSpan;

public class BackgroundPlayFragment extends BaseFragment<BackgroundPlayBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_background_play;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.description.setText(buildDescription(getAppContext()));
        // Without LinkMovementMethod the ClickableSpan would be drawn, but taps on it would not
        // reach its onClick.
        binding.description.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Formats the description with the literal token as its argument, finds that token, and places
     * an ImageSpan and a ClickableSpan over the same range. The token is 31 characters long, so if
     * it starts at index 4 both spans cover 4 to 35. The resource must put the argument into the
     * text; otherwise indexOf gives -1 and setSpan rejects the range.
     */
    public CharSequence buildDescription(final Context context) {
        final String message = context.getResources().getString(
                R.string.settings_background_function_des, "R.drawable.ic_play_locker_small");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge out of both spans.
        final SpannableString text = new SpannableString(message);
        final int index = message.indexOf("R.drawable.ic_play_locker_small");
        // The placeholder text is shown as the locker icon and opens the locker screen when tapped
        text.setSpan(
                new ImageSpan(context, R.drawable.ic_play_locker_small, ImageSpan.ALIGN_BASELINE),
                index,
                index
                        + "R.drawable.ic_play_locker_small".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LockerActivity.launch(getActivity(),true);
                    }
                },
                index,
                index
                        + "R.drawable.ic_play_locker_small".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
