/*
 * Base dialog shown in an overlay window rather than an activity window, with a subclass layout
 * sized to 72% of the screen width. The window type comes from OverlayWindowType, and
 * FLAG_NOT_FOCUSABLE leaves focus and key events with whatever is underneath. Dismissing also asks
 * DialogUtils to schedule its cleanup.
 */
package offline.music.free.music.trending.iplay.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.OverlayWindowType;
import offline.music.free.music.trending.iplay.util.DisplayUtil;

public abstract class BaseQuitDialog extends Dialog implements View.OnClickListener{

    public BaseQuitDialog(Context context) {
        super(context, R.style.QuitDialog);
        getWindow().setType(OverlayWindowType.getWindowTypeForSdk());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // On a 1080 px wide screen the width is (int) (1080 * 0.72) = 777 px; the height wraps the
        // content.
        setContentView(createContentView(), new FrameLayout.LayoutParams((int) (DisplayUtil.getScreenWidth() * 0.72), FrameLayout.LayoutParams.WRAP_CONTENT));
    }


    private View createContentView() {
        // Inflated with a null parent, so the root's layout attributes from XML are replaced by
        // the params given to setContentView.
        View root  = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        initView(root);
        return root;
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View root);


    @Override
    public void onClick(View v) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is removed, on every dismiss call.
        DialogUtils.getInstance().scheduleCleanup();
    }

    public void onExit(){}


}
