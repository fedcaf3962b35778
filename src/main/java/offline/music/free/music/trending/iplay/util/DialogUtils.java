/*
 * Shows the app's dialogs in two groups. The static methods build AlertDialogs on an activity,
 * return at once if it is finishing or destroyed, and report the outcome through the listeners
 * passed in. The singleton's methods are called from the play service and draw over other apps, so
 * each first checks the overlay permission through FloatWindowManager. They keep the dialog on
 * screen in quitDialog, so showQuitDialog refuses a second one while the first is showing.
 * scheduleCleanup releases that reference after a dismissal.
 */
package offline.music.free.music.trending.iplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseQuitDialog;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.databinding.YoutubeImportLayoutBinding;
import offline.music.free.music.trending.iplay.main.adapter.DialogYoutubeImportAdapter;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.settings.dialog.FloatSwitchDialog;
import offline.music.free.music.trending.iplay.settings.dialog.YoutubeTipsDialog;

/**
 * The app's small dialogs. Static ones need a live activity; the instance ones are shown by the
 * play service over other apps (they need the overlay permission) and one at a time.
 */
public class DialogUtils {

    /**
     * Callback for a result; showTextDialog always passes null.
     */
    public interface ResultCallback {
        void onResult(Object result);
    }

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile DialogUtils instance;

    /**
     * Bound to the main looper, so cleanup always runs on the UI thread whichever thread asks for
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The service dialog on screen, if any. */
    private BaseQuitDialog quitDialog;

    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    public static boolean isActivityAlive(Activity activity) {
        // A finishing or destroyed activity cannot host a new dialog window, so every activity
        // dialog checks this first.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---- activity dialogs

    /** The message with Cancel (cancel gets the button) and OK (ok gets null). */
    public static void showTextDialog(Activity activity, final View.OnClickListener cancel,
                                      final ResultCallback ok, int messageResId) {
        if (!isActivityAlive(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the clicked button's view, so the listener gets a real View.
                        if (cancel != null) cancel.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ok != null) ok.onResult(null);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Asks before the cache is cleared; confirm gets the OK button. */
    public static void showClearCacheDialog(Activity activity, final View.OnClickListener confirm) {
        if (!isActivityAlive(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_clear_cache_content)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirm != null) confirm.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    /** Wi-Fi-only downloading is on while on mobile data: asks to download anyway, then says it is off. */
    public static void showWifiTipsDialog(Context context, DialogInterface.OnClickListener confirm) {
        showWifiTipsDialog(context, confirm, true);
    }

    /**
     * Wi-Fi-only downloading is on while on mobile data: asks to download anyway. With showTips a
     * toast says afterwards that Wi-Fi-only downloading is now off.
     */
    public static void showWifiTipsDialog(final Context context, final DialogInterface.OnClickListener confirm,
                                          final boolean showTips) {
        // Resolves the activity behind the context; nothing is shown unless that activity is
        // alive.
        Activity activity = ActivityUtil.getActivity(context);
        if (!isActivityAlive(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_wifi_download_content)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // confirm runs before the toast. This method writes no setting itself, so
                        // what the toast says rests on what confirm does.
                        if (confirm != null) confirm.onClick(dialog, which);
                        if (showTips) {
                            Toast.makeText(context.getApplicationContext(), R.string.download_only_wifi_off_tips,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /** Asks for a rating; rating opens the store page and is not asked for again. */
    public static void showRateDialog(final Activity activity) {
        if (!isActivityAlive(activity)) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_rate_title)
                .setMessage(R.string.dialog_rate_content)
                .setNegativeButton(R.string.dialog_rate_later, null)
                .setPositiveButton(R.string.dialog_rate_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting ALREADY_SCORE makes shouldShowScore false from then on.
                        PrefsUtils.putBoolean2("ALREADY_SCORE", true);
                        Navigator.openPlayStore(activity, activity.getPackageName());
                    }
                })
                .show();
    }

    /**
     * The user's YouTube playlists with a tick each (an isAll row ticks or clears them all), the
     * ticked count, OK and Cancel. Ticks are kept in each row's checked field.
     */
    public static void showYoutubeImportDialog(Activity activity, List<OnlinePlayList> playlists,
                                               final View.OnClickListener ok, final View.OnClickListener cancel) {
        if (!isActivityAlive(activity)) return;
        // Inflated without a parent, since the dialog will host the view.
        final YoutubeImportLayoutBinding binding = YoutubeImportLayoutBinding.inflate(
                LayoutInflater.from(activity), null, false);
        final DialogYoutubeImportAdapter adapter = new DialogYoutubeImportAdapter(
                R.layout.item_dialog_youtube_import, playlists);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        final Context context = activity;
        // The first count includes rows the caller had already ticked.
        binding.countText.setText(context.getString(R.string.dialog_youtube_import_count, adapter.getCheckedCount()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                OnlinePlayList item = adapter.getItem(position);
                if (item == null) return;
                // The isAll row acts on its own state: ticked clears every row, unticked ticks
                // every row.
                if (item.isAll) {
                    if (item.checked) {
                        adapter.uncheckAll();
                    } else {
                        adapter.checkAll();
                    }
                } else {
                    item.checked = !item.checked;
                    for (OnlinePlayList row : adapter.getData()) {
                        // After one row changes, the isAll row is re-ticked only if every row is
                        // now ticked.
                        if (row.isAll) row.checked = adapter.isAllChecked();
                    }
                }
                // Several rows may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
                binding.countText.setText(context.getString(R.string.dialog_youtube_import_count, adapter.getCheckedCount()));
                // OK stays disabled while nothing is ticked.
                binding.okText.setEnabled(adapter.hasCheckedItem());
            }
        });
        binding.okText.setEnabled(adapter.hasCheckedItem());
        // Created rather than shown here, so the button listeners below can reference the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, and the callback reads the ticks
                // from the rows.
                dialog.dismiss();
                if (ok != null) ok.onClick(v);
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancel != null) cancel.onClick(v);
            }
        });
        dialog.show();
    }

    // ---- dialogs the play service shows over other apps

    /** Tells why YouTube paused; not again once the user ticked "don't remind". */
    public void showYoutubePauseTips(Context context) {
        // Only a PlayService context is accepted, because YoutubeTipsDialog is built from one.
        if (!(context instanceof PlayService)) return;
        // The flag starts true, so the tip shows until the "don't remind" choice stores false.
        if (!PrefsUtils.getBoolean2("NEED_SHOW_YOUTUBE_PAUSE_TIPS", true)) return;
        // Without the overlay permission nothing is shown and nothing is said.
        if (!FloatWindowManager.getInstance().checkOverlayPermission(context)) return;
        showQuitDialog(new YoutubeTipsDialog((PlayService) context));
    }

    /** Offers to turn the float window on; not again once the user ticked "don't remind". */
    public void showFloatSwitchDialog(Context context) {
        if (!PrefsUtils.getBoolean2("NEED_SHOW_FLOAT_SWITCH_DIALOG", true)) return;
        if (!FloatWindowManager.getInstance().checkOverlayPermission(context)) return;
        showQuitDialog(new FloatSwitchDialog(context));
    }

    /**
     * Video is set to play on Wi-Fi only and the device is on mobile data. Over other apps it asks
     * to play on mobile data (turning the setting off and resuming); without the overlay
     * permission a toast says why playback paused.
     */
    public void showWifiOnlyDialog(final Context context) {
        // Without the overlay permission the user still gets the message, as a long toast.
        if (!FloatWindowManager.getInstance().checkOverlayPermission(context)) {
            Toast.makeText(context.getApplicationContext(), R.string.dialog_wifi_play_content, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The framework dialog with an explicit device theme is used, as the context may be
            // the service, which carries no activity theme.
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    .setMessage(R.string.dialog_wifi_play_content)
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The setting goes off before playback resumes, so the resumed video
                            // is not stopped again for being on mobile data.
                            PrefsUtils.putBoolean2("VIDEO_WIFI_ONLY", false);
                            if (context instanceof PlayService) {
                                ((PlayService) context).playOrPause();
                            }
                        }
                    })
                    .create();
            // A non-activity context has no window token, so the dialog needs the overlay window
            // type chosen for the running SDK.
            dialog.getWindow().setType(OverlayWindowType.getWindowTypeForSdk());
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), R.string.dialog_wifi_play_content, Toast.LENGTH_LONG).show();
        }
    }

    private void showQuitDialog(BaseQuitDialog dialog) {
        // At most one service dialog at a time: a new request while one is showing is dropped.
        if (quitDialog != null && quitDialog.isShowing()) {
            return;
        }
        quitDialog = dialog;
        try {
            dialog.onExit();
            dialog.show();
        } catch (Exception e) {
            // Cleared on failure so the next request is not blocked by a dialog that never
            // appeared.
            quitDialog = null;
        }
    }

    /** Called when a service dialog is dismissed: lets it go once the dismissal has run. */
    public void scheduleCleanup() {
        // Posted, so the check runs after the dismissal has finished and isShowing already reads
        // false.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A dialog still showing, such as one shown between the post and this run, is
                // kept.
                if (quitDialog != null && !quitDialog.isShowing()) {
                    quitDialog = null;
                }
            }
        });
    }
}
