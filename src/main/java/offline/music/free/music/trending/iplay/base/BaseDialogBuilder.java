/*
 * Base for dialogs built in code: the constructor creates the Dialog with the subclass theme, sets
 * the subclass's content view at 80% of the display width and registers this builder as the
 * dismiss listener. Callers chain setCancelable and setListener, then call show with an activity,
 * which shows the dialog only if DialogUtils reports that activity alive.
 */
package offline.music.free.music.trending.iplay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import offline.music.free.music.trending.iplay.util.DialogUtils;

/**
 * 封裝標準對話框的構建。
 */

public abstract class BaseDialogBuilder implements DialogInterface.OnDismissListener{


    protected Dialog dialog;

    /**
     * Result sink for subclasses; stays null when setListener is never called.
     */
    protected ResultCallback listener;

    protected Context context;

    protected LayoutInflater inflater;

    protected Display display;

    public BaseDialogBuilder(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        // getThemeResId and createContentView run inside this constructor, before the subclass's
        // own field initializers, so they must not depend on subclass fields. A theme id of 0
        // falls back to the context's default dialog theme.
        if (getThemeResId() == 0){
            dialog = new Dialog(context);
        }else {
            dialog = new Dialog(context, getThemeResId());
        }
        // On a 1080 px wide display the width is (int) (1080 * 0.8) = 864 px; the height wraps the
        // content.
        dialog.setContentView(createContentView(),
                new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                        FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(this);
    }

    /**
     * 子類可以自行設置。
     */
    protected abstract int getThemeResId();

    public BaseDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    protected abstract View createContentView();


    public void show(Activity activity){
        if (DialogUtils.isActivityAlive(activity)){
            dialog.show();
        }
    }

    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * Called for every dismissal, whether from dismiss, back or cancel; subclasses override it to
     * react.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    public interface ResultCallback{
        void onResult(Object object);
    }


    public BaseDialogBuilder setListener(ResultCallback listener) {
        this.listener = listener;
        return this;
    }
}
