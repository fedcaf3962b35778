/*
 * Tip dialog created from a PlayService. It has a commit button that opens LockerActivity and
 * resumes pending playback, a close button, and a don't-remind checkbox. The don't-remind row
 * stays hidden for the first two onExit calls, counted in YOUTUBE_PAUSE_TIPS_COUNT, and is shown
 * after that. Every dismissal saves the checkbox choice and clears the service's pending-resume
 * flag. While attached to a window the dialog listens on the default EventBus, so posting the
 * string EVENT_CLOSE_YOUTUBE_TIPS closes it.
 */
package offline.music.free.music.trending.iplay.settings.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import org.greenrobot.eventbus.EventBus;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseQuitDialog;
import offline.music.free.music.trending.iplay.locker.LockerActivity;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

import org.greenrobot.eventbus.Subscribe;

public class YoutubeTipsDialog extends BaseQuitDialog {

    private CheckBox notRemindCheckBox;
    private View notRemindLayout;
    private PlayService playService;

    public YoutubeTipsDialog(PlayService playService) {
        super(playService);
        this.playService = playService;
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take key focus and input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.commit).setOnClickListener(this);
        notRemindCheckBox = (CheckBox) view.findViewById(R.id.cb_not_remind);
        notRemindLayout = view.findViewById(R.id.ll_not_remind);
        findViewById(R.id.dialog_youtube_tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onExit() {
        super.onExit();
        // The count goes 0 to 1 and then 1 to 2, with the row hidden both times; once it reaches 2
        // it stops growing and the row is shown.
        int showTimes = PrefsUtils.getInt2("YOUTUBE_PAUSE_TIPS_COUNT", 0);
        if (showTimes < 2) {
            showTimes++;
            PrefsUtils.putInt2("YOUTUBE_PAUSE_TIPS_COUNT", showTimes);
            notRemindLayout.setVisibility(View.GONE);
        } else {
            notRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // resumeIfPending runs before dismiss, because dismiss calls
                // setPendingResume(false).
                LockerActivity.launch(getContext(), true);
                if (playService != null) {
                    playService.resumeIfPending();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A ticked box sets NEED_SHOW_YOUTUBE_PAUSE_TIPS to false; an unticked box leaves it
        // unchanged.
        if (notRemindCheckBox.isChecked()) {
            PrefsUtils.putBoolean2("NEED_SHOW_YOUTUBE_PAUSE_TIPS", false);
        }
        if (playService != null) {
            playService.setPendingResume(false);
        }
    }

    @Subscribe
    public void onEvent(String event){
        // The isShowing check keeps a hidden dialog from being dismissed again by a stray event.
        if ("EVENT_CLOSE_YOUTUBE_TIPS".equals(event) && isShowing()){
            dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attach and detach, so the subscription exists only while the
        // dialog is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_youtube_tips;
    }
}
