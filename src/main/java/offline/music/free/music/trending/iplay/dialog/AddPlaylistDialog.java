/*
 * Dialog that asks for a playlist name and passes the typed text to the inherited listener when OK
 * is pressed or the keyboard's done action fires. Cancel just closes it. The soft keyboard is
 * requested when the dialog is built and is hidden again only on cancel.
 */
package offline.music.free.music.trending.iplay.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseDialogBuilder;

public class AddPlaylistDialog extends BaseDialogBuilder implements View.OnClickListener {

    private AppCompatEditText playlistNameEdit;

    private TextView okButton;

    public AddPlaylistDialog(Context context) {
        super(context);
        // Relies on the base constructor having created dialog; this asks for the keyboard to
        // appear together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected int getThemeResId() {
        return R.style.QuitDialog;
    }

    @Override
    protected View createContentView() {
        View view = inflater.inflate(R.layout.dialog_add_playlist, null);

        playlistNameEdit = (AppCompatEditText) view.findViewById(R.id.create_playlist_et);

        okButton = (TextView) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);


        playlistNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers a hardware Enter key. Both routes go through okButton, so the
                // result is handled in one place.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    okButton.performClick();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (listener != null) {
                    // The text is passed exactly as typed, even when it is empty, and the listener
                    // runs before the dialog closes.
                    listener.onResult(playlistNameEdit.getText().toString());
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                // Only cancel hides the keyboard; the OK path leaves the input mode unchanged.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                dismiss();
                break;
        }
    }

    /**
     * Both overrides only delegate to the base class.
     */
    @Override
    public void show(Activity activity) {
        super.show(activity);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
