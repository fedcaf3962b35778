package offline.music.free.music.trending.iplay.util;

import android.view.WindowManager;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    private static Toast getToast() {
        if (toast == null)
            toast = Toast.makeText(AppContext.get(), "", Toast.LENGTH_SHORT);
        return toast;
    }

    public static void showToast(int res) {
        getToast().setText(res);
        getToast().show();
    }

    public static void showToast(String string) {
        getToast().setText(string);
        getToast().show();
    }

    private static Toast windowToast;

    public static void showTopToast(int resId) {
        try {
            if (windowToast == null)
                windowToast = Toast.makeText(AppContext.get(), "", Toast.LENGTH_LONG);
            // Raise the window type through the hidden Toast#getWindowParams()
            ((WindowManager.LayoutParams) Class.forName("android.widget.Toast").getDeclaredMethod("getWindowParams")
                    .invoke(windowToast)).type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            windowToast.setText(resId);
            windowToast.show();
        } catch (Exception e) {
        }
    }


}
