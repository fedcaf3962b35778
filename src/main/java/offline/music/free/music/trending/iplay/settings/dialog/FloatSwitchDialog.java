/*
 * Confirmation dialog for turning on the floating window. OK stores FLOAT_WINDOW_ENABLE as true,
 * Cancel shows a tip toast, and both close through dismiss. The "don't remind" row is hidden the
 * first time onExit runs and shown on every later run, tracked by FLOAT_SWITCH_DIALOG_FIRST.
 */
package offline.music.free.music.trending.iplay.settings.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseQuitDialog;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

public class FloatSwitchDialog extends BaseQuitDialog {
    /**
     * 不在提醒
     */
    private View notRemindLayout;
    /**
     * Read in dismiss to decide whether to stop future showings.
     */
    private CheckBox notRemindCheckBox;

    public FloatSwitchDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        notRemindLayout = view.findViewById(R.id.ll_not_remind);
        notRemindCheckBox = (CheckBox) view.findViewById(R.id.cb_not_remind);
    }

    @Override
    public void onExit() {
        super.onExit();
        // The flag defaults to true, so the first call flips it to false and hides the row; every
        // call after that takes the else branch.
        if (PrefsUtils.getBoolean2("FLOAT_SWITCH_DIALOG_FIRST", true)) {
            PrefsUtils.putBoolean2("FLOAT_SWITCH_DIALOG_FIRST", false);
            notRemindLayout.setVisibility(View.GONE);
        } else {
            notRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_ok:
                PrefsUtils.putBoolean2("FLOAT_WINDOW_ENABLE", true);
                dismiss();
                break;
            case R.id.tv_cancel:
                Toast.makeText(getContext(), R.string.play_open_float_window_tips, Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both buttons pass through here. A ticked box sets NEED_SHOW_FLOAT_SWITCH_DIALOG to false,
        // and an unticked box leaves it unchanged.
        if (notRemindCheckBox.isChecked()) {
            PrefsUtils.putBoolean2("NEED_SHOW_FLOAT_SWITCH_DIALOG", false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_float_switch;
    }
}
