/*
 * Runs a one-at-a-time download pipeline for Downloadable items: add() builds a FileDownloader
 * task off the main thread, hands it to a serial queue, and parks later items in waitingList until
 * that build step finishes. One shared FileDownloader listener turns task callbacks into
 * repository writes, MusicUtils.scanFile calls, EventBus posts and updates to the id sets, and
 * relays each event to registered listeners and observers. Subclasses supply the store and
 * notification ids through createDeps() and the event payload through createRepositoryFor(). A
 * debounced main-looper message rebuilds the ongoing or finished notification from the completed,
 * failed and enqueued counts, then clears those counts once the manager is idle.
 */
package offline.music.free.music.trending.iplay.like.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.business.subscriber.BaseSubscriber;
import com.android.business.video.VideoResolution;
import org.greenrobot.eventbus.EventBus;
import com.android.common.log.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.ads.AdManager;
import offline.music.free.music.trending.iplay.base.notify.NotificationHelper;
import offline.music.free.music.trending.iplay.data.DownloadProgress;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.data.IntPair;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.notification.DownloadedNotify;
import offline.music.free.music.trending.iplay.notification.DownloadingNotify;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.FileUtils;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.ToastUtils;
import offline.music.free.music.trending.iplay.wrapper.DownloadAddedEvent;
import offline.music.free.music.trending.iplay.wrapper.DownloadableHolder;

/**
 * Its collections are plain HashSet and ArrayList with no locking; the Rx callbacks that change
 * them are delivered through AndroidSchedulers.mainThread(), and the notification handler runs on
 * the main looper.
 */
public abstract class BaseDownloadManager<D extends Downloadable> {

    private Context context;
    private DownloadDeps deps;
    /**
     * Holds the item whose task is being built; after its subscription unsubscribes it stays
     * non-null but counts as inactive, which is why hasActiveDownload checks both.
     */
    private ActiveDownload activeDownload;

    //任务执行队列
    private DownloadSerialQueue downloadQueue = new DownloadSerialQueue();

    /**
     * Primary keys of items already downloaded, filled by loadDownloaded and by each completed
     * task; hasPrimaryKey answers from this set.
     */
    private Set<String> primaryKeys = new HashSet<>();
    /**
     * Items not yet downloaded; stopAll leaves this set intact so resumeAll can re-add every
     * entry, and a completed task removes its item.
     */
    private Set<D> pending = new HashSet<>();
    /**
     * Ordered list of items waiting for the build step; the head is taken next, either by add's
     * onCompleted or by startNextWaiting.
     */
    private ArrayList<D> waitingList = new ArrayList<>();

    //下载出错的任务id
    private Set<Integer> failedIds = new HashSet<>();
    //下载完成的任务id
    private Set<Integer> completedIds = new HashSet<>();
    /**
     * Items added since the counters were last cleared; its size is the total passed to the
     * progress notification.
     */
    private Set<D> enqueuedItems = new HashSet<>();
    /**
     * Receive the raw per-task callbacks from downloadListener.
     */
    private Set<DownloadListener> listeners = new HashSet<>();
    /**
     * Receive coarse state changes: item added or removed, started, stopped and paused.
     */
    private Set<LikeEngineListener> observers = new HashSet<>();

    private NotificationManager notificationManager;

    /**
     * Main-looper handler whose message 1000 is the debounced notification refresh posted by
     * scheduleNotificationUpdate.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                updateNotification();
            }
        }
    };

    /**
     * Order matters: deps must exist before loadDownloaded reads deps.repository. createDeps runs
     * inside this constructor, before any subclass field initializers, so an override cannot rely
     * on the subclass's own instance fields.
     */
    BaseDownloadManager(Context context) {
        this.context = context;
        // FileDownloader keeps this context for its service and database; every task needs it.
        FileDownloader.setup(context);
        deps = createDeps();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        loadDownloaded();
    }

    /**
     * 下载监听
     */
    private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
        // On success, the item taken from the task tag is marked downloaded with its file size and
        // saved off the main thread. It is also passed to MusicUtils.scanFile and recorded in
        // completedIds and primaryKeys, and it leaves pending so resumeAll will not fetch it
        // again.
        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // Tasks built by add carry their item under this tag id; a task without such a tag
            // still reaches the listener and observer loops below.
            Object data = task.getTag(R.id.download_music_id);
            if (data instanceof Downloadable) {
                final Downloadable downloadable = (Downloadable) data;
                File file = new File(task.getPath());
                // The size is read from the finished file on disk, not from a server-reported
                // total.
                downloadable.setFileSize(file.length());
                downloadable.setDownloaded(true);
                deps.repository.save(downloadable)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DbChangedSubscriber<Downloadable>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                scheduleNotificationUpdate();
                                // Posted only inside the save's onCompleted(), so subscribers see the
                                // updated row.
                                EventBus.getDefault().post(createRepositoryFor((D) downloadable));
                            }
                        });
                MusicUtils.scanFile(context, file);
                completedIds.add(task.getId());
                primaryKeys.add(downloadable.getPrimarykey());
                pending.remove(downloadable);
            }

            for (DownloadListener listener : listeners) {
                listener.onCompleted(task);
            }

            for (LikeEngineListener observer : observers) {
                observer.onStopped();
            }
        }

        @Override
        protected void started(BaseDownloadTask task) {
            // Schedules a refresh so the notification picks up the newly started task's title.
            super.started(task);
            for (DownloadListener listener : listeners) {
                listener.onStarted(task);
            }
            Logger.log("TAG", "started");
            scheduleNotificationUpdate();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Out-of-space failures also get a toast. Every failure clears the item's stored
            // stream URL through the repository and is counted in failedIds, which feeds both the
            // progress and the summary notification.
            super.error(task, e);
            if (e instanceof FileDownloadOutOfSpaceException) {
                ToastUtils.showToast(R.string.download_error_out_of_space);
            }
            for (DownloadListener listener : listeners) {
                listener.onError(task, e);
            }
            for (LikeEngineListener observer : observers) {
                observer.onStopped();
            }
            Logger.log("TAG", "error");
            Object data = task.getTag(R.id.download_music_id);
            if (data instanceof Downloadable) {
                Downloadable downloadable = (Downloadable) data;
                deps.repository.clearStreamUrl(downloadable).subscribe(new BaseSubscriber<Downloadable>());
            }
            scheduleNotificationUpdate();
            failedIds.add(task.getId()); //添加到下载错误的集合中
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Only relayed to listeners and observers; no id set or notification changes here.
            super.paused(task, soFarBytes, totalBytes);
            for (DownloadListener listener : listeners) {
                listener.onPaused(task, soFarBytes, totalBytes);
            }
            for (LikeEngineListener observer : observers) {
                observer.onStopped();
            }
            Logger.log("TAG", "paused");
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            for (DownloadListener listener : listeners) {
                listener.onPending(task, soFarBytes, totalBytes);
            }
            Logger.log("TAG", "pending");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // How often this fires is set by setCallbackProgressTimes(100) in add.
            super.progress(task, soFarBytes, totalBytes);
            for (DownloadListener listener : listeners) {
                listener.onProgress(task, soFarBytes, totalBytes);
            }
            Logger.log("TAG", "progress");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isSatisfiedRange, int soFarBytes, int totalBytes) {
            // 连接到下载源后会回调
            super.connected(task, etag, isSatisfiedRange, soFarBytes, totalBytes);
            for (DownloadListener listener : listeners) {
                listener.onConnected(task, etag, isSatisfiedRange, soFarBytes, totalBytes);
            }
            Logger.log("TAG", "connected");
        }
    };

    public void add(D downloadable) {
        // Either queues the item behind a build already in progress or starts building its task
        // now. Re-adding an item already in pending is allowed: pending.add then returns false,
        // and observers get onStopped instead of onItemAdded.
        if (downloadable == null) {
            return;
        }
        // Counted in the notification total even when the item only goes to waitingList.
        enqueuedItems.add(downloadable); //添加到队列中
        boolean isNeedAdd = pending.add(downloadable);
        //如果有下载任务正在执行中就将此任务添加到 waitingList 集合中
        if (hasActiveDownload()) {
            // contains uses equals, so an item is listed only once, but a repeat still schedules a
            // refresh.
            if (!waitingList.contains(downloadable)) {
                waitingList.add(downloadable);
                for (LikeEngineListener observer : observers) {
                    observer.onItemAdded(downloadable);
                }
            }
            scheduleNotificationUpdate();
            return;
        }
        // Task creation and id generation run on an io thread and results come back on the main
        // thread, so when add runs on the main thread, activeDownload below is set before
        // onCompleted can clear it.
        rx.Subscription subscription = rx.Observable.just(downloadable).map(new rx.functions.Func1() {
            @Override
            public Object call(Object item) {
                Downloadable downloadable = (Downloadable) item;
                String url = downloadable.getDownloadUrl();
                String path = downloadable.getDownloadPath();
                BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url)
                        .setPath(path)
                        .setWifiRequired(AppPrefs.isWifiDownloadOnly())
                        .setCallbackProgressTimes(100)
                        .setTag(R.id.download_music_id, downloadable)
                        .setListener(downloadListener);

                // The id comes from url and path, so the same url saved to two paths yields two
                // ids. A changed id is saved so that remove, retry and failedIds can find the task
                // through getDownloadId later.
                int id = FileDownloadUtils.generateId(downloadable.getDownloadUrl(), downloadable.getDownloadPath());
                if (downloadable.getDownloadId() != id) {
                    downloadable.setDownloadId(id);
                    deps.repository.save(downloadable).subscribe(new BaseSubscriber<Downloadable>());
                }
                return downloadTask;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseDownloadTask>() {
            @Override
            public void onNext(BaseDownloadTask downloadTask) {
                super.onNext(downloadTask);
                // Only at this point does the task reach the serial queue.
                downloadQueue.enqueue(downloadTask);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If no id is stored yet (0), the same url/path id is computed so the failure
                // still counts under the task's id.
                int id = downloadable.getDownloadId();
                if (id == 0) {
                    id = FileDownloadUtils.generateId(downloadable.getDownloadUrl(), downloadable.getDownloadPath());
                }
                failedIds.add(id);
                // Errors share the completion path so the waiting list keeps advancing after a
                // failed build.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                //任务结束后从等待列表删除
                if (waitingList.contains(downloadable)) {
                    waitingList.remove(downloadable);
                }
                // Clearing activeDownload makes hasActiveDownload false, so the add below takes
                // the build path instead of re-queuing.
                activeDownload = null;
                //获取最近一个正在等待的任务进行下载
                if (waitingList.size() > 0) {
                    // The head is not removed here; it stays in waitingList until its own build
                    // completes and the contains check above removes it.
                    BaseDownloadManager.this.add(waitingList.get(0));
                }
            }
        });

        // Set after subscribe returns; remove, retry and stopAll unsubscribe through it to cancel
        // a build that has not yet delivered its task.
        activeDownload = new ActiveDownload<>(subscription, downloadable);
        for (LikeEngineListener observer : observers) {
            if (isNeedAdd) {
                observer.onItemAdded(downloadable);
            } else {
                observer.onStopped();
            }
        }
        scheduleNotificationUpdate();
    }

    public void remove(D downloadable) {
        // Forgets the item in every set, then stops it based on where it is: in the build step, in
        // waitingList, or in the serial queue or FileDownloader.
        if (downloadable == null) {
            return;
        }
        enqueuedItems.remove(downloadable);
        primaryKeys.remove(downloadable.getPrimarykey());
        pending.remove(downloadable);
        failedIds.remove(downloadable.getDownloadId());

        //为当前执行的任务就先停止
        if (hasActiveDownload() && downloadable.equals(activeDownload.item)) {
            // Unsubscribing skips onCompleted, so activeDownload stays set but reads as inactive,
            // and startNextWaiting has to advance the list itself.
            activeDownload.unsubscribe();
            waitingList.remove(downloadable);
            startNextWaiting();
        } else if (waitingList.contains(downloadable)) { //如果最近一个下载任务是则直接移除
            waitingList.remove(downloadable);
        } else { //其他状态的任务文件,先停止
            boolean has = downloadQueue.remove(downloadable.getDownloadId());
            if (!has) { //如果不存在执行队列中
                FileDownloader.getImpl().pause(downloadable.getDownloadId());
            }
            startNextWaiting();
        }

        for (LikeEngineListener observer : observers) {
            observer.onItemRemoved(downloadable);
        }
        scheduleNotificationUpdate();
    }

    /**
     * 检测文件是否在队列中,或者正在下载
     *
     * @return 如果为 true, 则文件已经在队列中或者正在下载中
     */
    public boolean isQueuedOrDownloading(D downloadable) {
        if (downloadable == null) {
            return false;
        }
        // isInQueue returns false under the wifi-only rule, so the serial-queue and status checks
        // below still decide those items.
        if (isInQueue(downloadable)) {
            return true;
        }
        if (downloadQueue.contains(downloadable.getDownloadId())) {
            return true;
        }
        // Statuses 1 through 6 count as queued or downloading; every other value, including 0 and
        // negatives, returns false.
        switch (downloadable.getStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;

        }
    }

    public boolean isBusy() {
        // Busy if the serial queue has a working or waiting task, any item waits, or a task is
        // being built.
        return hasActiveTasks() || waitingList.size() > 0 || hasActiveDownload();
    }

    public boolean hasPrimaryKey(String key) {
        // Empty or null keys are never reported as present.
        return !TextUtils.isEmpty(key) && primaryKeys.contains(key);
    }

    /**
     * Start or stop downloads
     */
    public void toggle() {
        // Stopping with clear=false leaves failedIds unchanged and keeps pending, so the next
        // toggle re-adds the same items through resumeAll.
        if (isBusy()) {
            stopAll(false);
        } else {
            resumeAll();
        }
    }

    /**
     * True only for items in waitingList or the one whose task is being built; tasks already
     * handed to the serial queue are not covered here.
     */
    protected boolean isInQueue(D downloadable) {
        if (downloadable == null) {
            return false;
        }
        // With wifi-only on and FileDownloadUtils.isNetworkNotOnWifiType() true, even listed items are reported as not queued.
        if (AppPrefs.isWifiDownloadOnly() && FileDownloadUtils.isNetworkNotOnWifiType()) {
            return false;
        }
        return waitingList.contains(downloadable) ||
                (hasActiveDownload() && activeDownload.item.equals(downloadable));
    }

    public void stopAll(boolean clear) {
        // Stop active downloads
        if (hasActiveDownload()) {
            activeDownload.unsubscribe();
            if (clear) {
                int id = activeDownload.getDownloadId();
                failedIds.add(id);
            }
        }
        // Clear all waiting downloads
        if (!waitingList.isEmpty()) {
            if (clear) {
                // Save them as error
                for (D item : waitingList) {
                    failedIds.add(item.getDownloadId());
                }
            }
            waitingList.clear();
        }

        //停止全部下载
        downloadQueue.shutdown();
        //初始化下载对象
        downloadQueue = new DownloadSerialQueue();
        for (LikeEngineListener observer : observers) {
            observer.onStopped();
            observer.onPaused();
        }

        // If nothing completed or failed there is no summary to show, so the ongoing notification
        // is cancelled and the counters reset at once; otherwise the debounced refresh decides.
        if (failedIds.size() > 0 || completedIds.size() > 0) {
            scheduleNotificationUpdate();
        } else {
            notificationManager.cancel(deps.ongoingNotificationId);
            clearTransientState();
        }
    }

    private void resumeAll() {
        // Re-adds every pending item: the first starts a build, and later ones queue behind it in
        // waitingList while that build is active. Because the items are already in pending, each
        // add sends observers onStopped rather than onItemAdded.
        if (pending == null || pending.size() <= 0) {
            return;
        }
        for (D d : pending) {
            add(d);
        }
        for (LikeEngineListener observer : observers) {
            observer.onStopped();
            observer.onStarted();
        }
    }

    /**
     * The item is taken out of enqueuedItems first, so re-adding it counts it once. Handling
     * otherwise follows the stored status: -4, -2 and -1 re-add; -3 deletes the file at the
     * download path and re-adds; 0 re-adds only when downloadQueue.remove(id) is false; 1 to 6 pass the
     * id to FileDownloader and advance the queue.
     */
    public void retry(D downloadable) {
        if (downloadable == null) {
            return;
        }
        enqueuedItems.remove(downloadable);

        // An item that is being built is only cancelled and one that is waiting is only dequeued;
        // the status switch handles items that are in neither place.
        if (hasActiveDownload() && downloadable.equals(activeDownload.item)) {
            activeDownload.unsubscribe();
            startNextWaiting();
        } else if (waitingList.contains(downloadable)) {
            waitingList.remove(downloadable);
        } else {
            // Statuses not listed take no action apart from the notification refresh below.
            switch (downloadable.getStatus()) {
                case -4:
                case -2:
                case -1:
                    add(downloadable);
                    break;
                case -3:
                    FileUtils.deleteFile(new File(downloadable.getDownloadPath()));
                    add(downloadable);
                    break;
                case 0:
                    if (!downloadQueue.remove(downloadable.getDownloadId())) {
                        add(downloadable);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    FileDownloader.getImpl().pause(downloadable.getDownloadId());
                    startNextWaiting();
                    break;
            }
        }
        scheduleNotificationUpdate();
    }

    private void startNextWaiting() {
        // Unlike add's onCompleted, this removes the head before calling add; if a build is still
        // active, add appends the item back at the tail of waitingList.
        if (downloadQueue.getWaitingTaskCount() <= 0 && waitingList.size() > 0) {
            Downloadable d = waitingList.get(0);
            waitingList.remove(0);
            add((D) d);
        }
    }

    public void startDownload(Activity context, D downloadable) {
        // Same as downloadWithQualityCheck with the tips flag off.
        downloadWithQualityCheck(context, downloadable, false);
    }

    public void downloadWithQualityCheck(final Activity context, final D downloadable, final boolean dialogShowTips) {
        //选择下载时是否显示分辨率窗口
        boolean autoLoadLow = AppPrefs.isAutoLikeQuality();
        // The quality dialog appears only when automatic quality is off, the item supports
        // quality, and the activity is a FragmentActivity that is not finishing; otherwise the
        // item keeps its current quality.
        if (!autoLoadLow && downloadable.isSupportQuality()
                && context instanceof FragmentActivity
                && !context.isFinishing()) {

            StreamQualityDialog dialog = new StreamQualityDialog();
            // Preselects the first option; the download goes ahead only once a quality is chosen.
            dialog.setSelectedIndex(0);
            dialog.show(((FragmentActivity) context).getSupportFragmentManager());
            dialog.setListener(new StreamQualityDialog.OnQualitySelectedListener() {
                @Override
                public void onQualitySelected(VideoResolution quality) {
                    downloadable.setQuality(quality.videoResolution);
                    checkNetworkThenDownload(context, downloadable, dialogShowTips);
                }
            });
        } else {
            checkNetworkThenDownload(context, downloadable, dialogShowTips);
        }
    }

    private void checkNetworkThenDownload(final Activity context, final D downloadable, final boolean dialogShowTips) {

        // For DownloadMusicRepository, true means either that the music was newly linked or that
        // saving was skipped under wifi-only with network type 4; false means it was already in
        // the downloads list.
        deps.repository.addToDownloads(downloadable)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);

                        // Device's net work type
                        int networkType = NetworkUtils.getNetworkType(BaseDownloadManager.this.context);
                        if (result) {
                            // Confirming the dialog turns the wifi-only preference off, then goes
                            // through the repository again, which now saves and links the item.
                            if (AppPrefs.isWifiDownloadOnly() && networkType == 4) {
                                // Confirm to switch
                                DialogUtils.showWifiTipsDialog(context, new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
                                        checkNetworkThenDownload(context, downloadable, dialogShowTips);
                                    }
                                }, dialogShowTips);
                                return;
                            }
                            addAfterReward(downloadable);
                        }
                        // Network type 0 gets the no-network toast even after a successful add;
                        // the already-added toast shows only when there is a network and the
                        // result was false.
                        if (networkType == 0) {
                            //没有网络提示
                            ToastUtils.showToast(R.string.common_no_network);
                        } else if (!result) {
                            //已经添加过该下载任务
                            ToastUtils.showToast(BaseDownloadManager.this instanceof MusicDownloadEngine ?
                                    R.string.download_has_add_to_download : R.string.download_has_add_to_videos_download);
                        }
                    }
                });
    }

    private void addAfterReward(D downloadable) {
        // Shows an ad, posts DownloadAddedEvent, then adds the item and confirms with a toast; the
        // add does not depend on the ad call.
        AdManager.getInstance().showAd("reward_one_rate",
                R.array.down_intervatial_ad_ids, 0.5f);
        EventBus.getDefault().post(new DownloadAddedEvent());
        add(downloadable);
        ToastUtils.showToast(R.string.download_add_to_download);
    }

    public String getCurrentTitle() {
        // Tries the serial queue's current task first, then the item being built, then the head of
        // waitingList, and returns "--" when all are empty.
        BaseDownloadTask task = downloadQueue.getCurrentTask();
        if (task != null) {
            Downloadable downloadable = (Downloadable) task.getTag(R.id.download_music_id);
            if (downloadable != null) {
                return downloadable.getTitle();
            }
        }
        if (hasActiveDownload()) {
            return activeDownload.getTitle2();
        }
        if (waitingList.size() > 0) {
            return waitingList.get(0).getTitle();
        }
        return "--";
    }

    public void pauseIfWifiOnly(boolean showTip) {
        // Does nothing when idle or when the wifi-only rule is not broken; otherwise it stops
        // everything with clear=true, so the cancelled items count as failed in the summary.
        if (!isBusy()) {
            return;
        }
        if (AppPrefs.isWifiDownloadOnly() && FileDownloadUtils.isNetworkNotOnWifiType()) {
            stopAll(true);
            if (showTip) {
                Toast.makeText(AppContext.get(), R.string.download_only_wifi_off_tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public Set<D> getPendingItems() {
        // Returns the live set, so callers see later changes, and any change they make affects
        // resumeAll.
        return pending;
    }

    public int getPrimaryKeyCount() {
        return primaryKeys.size();
    }

    public void addListener(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void addObserver(LikeEngineListener observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void removeObserver(LikeEngineListener observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    /**
     * Builds the EventBus payload posted after a completed item is saved.
     */
    protected abstract DownloadableHolder<D> createRepositoryFor(D downloadable);

    /**
     * Called once from the constructor; its store and notification ids are used for every save,
     * load and notification.
     */
    protected abstract DownloadDeps createDeps();

    public void loadDownloaded() {
        // Rebuilds pending and primaryKeys from the store: the filter adds not-yet-downloaded
        // items to pending as a side effect, and downloaded items continue on as primary keys. The
        // sets are cleared right away, but they are refilled later on the main thread.
        pending.clear();
        primaryKeys.clear();
        rx.Observable<List<D>> downloads = deps.repository.loadAll();
        downloads.flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object downloadables) {
                        return rx.Observable.from((List<D>) downloadables);
                    }
                }).distinct().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new rx.functions.Func1() {
            // distinct() upstream has already dropped repeated items by equals/hashCode.
            @Override
            public Object call(Object item) {
                D downloadable = (D) item;
                boolean downloaded = downloadable.isDownloaded();
                if (!downloaded) {
                    pending.add(downloadable);
                }
                return downloaded;
            }
        })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object item) {
                        D downloadable = (D) item;
                        return downloadable.getPrimarykey();
                    }
                })
                .buffer(100)
                .subscribe(new BaseSubscriber<List<String>>() {
                    // Keys arrive in batches of up to 100; for example, 250 downloaded items give
                    // batches of 100, 100 and 50.
                    @Override
                    public void onNext(List<String> objects) {
                        super.onNext(objects);
                        if (objects != null && objects.size() > 0) {
                            primaryKeys.addAll(objects);
                        }
                    }
                });
    }

    private boolean hasActiveTasks() {
        // A working id of 0 is treated as no running task.
        return downloadQueue.getWorkingTaskId() != 0 || downloadQueue.getWaitingTaskCount() > 0;
    }

    private boolean hasActiveDownload() {
        return activeDownload != null && !activeDownload.isUnsubscribed();
    }

    /**
     * 通知更新
     */
    private void scheduleNotificationUpdate() {
        // Debounces refreshes: each call cancels the queued message and reposts it with a 1000 ms
        // delay, so five calls within half a second produce one update a second after the last
        // call.
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    /**
     * 更新通知
     */
    private void updateNotification() {
        // When busy, passes finished (completed plus failed) and enqueuedItems size to
        // DownloadProgress, e.g. 2 completed, 1 failed and 5 enqueued give 3 and 5, and hides any
        // earlier summary. When idle, it shows a summary only if something finished, removes the
        // ongoing notification, and resets the counters for the next batch.
        if (isBusy()) {
            NotificationHelper.getInstance()
                    .setNotify(new DownloadingNotify(
                            context,
                            new DownloadProgress(completedIds.size() + failedIds.size(), enqueuedItems.size(), getCurrentTitle())
                    ))
                    .show(deps.ongoingNotificationId);
            notificationManager.cancel(deps.completedNotificationId);
        } else {
            int completed = completedIds.size();
            int failed = failedIds.size();
            if (completed > 0 || failed > 0) {
                NotificationHelper.getInstance()
                        .setNotify(new DownloadedNotify(
                                context,
                                new IntPair(completed, failed)
                        ))
                        .show(deps.completedNotificationId);
            }
            notificationManager.cancel(deps.ongoingNotificationId);
            clearTransientState();
        }
    }

    private void clearTransientState() {
        // Resets only the per-batch counters; pending, primaryKeys and waitingList are left as
        // they are.
        completedIds.clear();
        failedIds.clear();
        enqueuedItems.clear();
    }

    /**
     * Pairs the task-building subscription with its item, so the manager can cancel the build and
     * still read the item's id and title.
     */
    private static class ActiveDownload<D extends Downloadable> {
        private D item;
        private rx.Subscription subscription;

        ActiveDownload(rx.Subscription subscription, D item) {
            this.subscription = subscription;
            this.item = item;
        }

        public void unsubscribe() {
            subscription.unsubscribe();
        }

        public boolean isUnsubscribed() {
            return subscription.isUnsubscribed();
        }

        public int getDownloadId() {
            return item.getDownloadId();
        }

        public String getTitle2() {
            return item.getTitle();
        }
    }

}
