/*
 * Draws one row of the liked-music download list: title, cover, a YouTube badge and a status area
 * that shows either a progress bar with byte counts or a status line. bind works out the first
 * state from MusicDownloadEngine's queue, FileDownloader's stored status and the files on disk.
 * The same holder is also a DownloadListener, so each download callback redraws the row by calling
 * showDownloadProgress, showFailure or showCompleted. Those three methods share the progress bar,
 * tvStatus and llProgress, and each one sets the visibility of both llProgress and tvStatus
 * itself.
 */
package offline.music.free.music.trending.iplay.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemLikingMusicBinding;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.like.engine.DownloadListener;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;

public class LikingMusicHolder extends BaseQuickHolder<Music, ItemLikingMusicBinding> implements DownloadListener {

    public LikingMusicHolder(ItemLikingMusicBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Music music) {
        super.bind(music);

        binding.tvName.setText(item.getShowTitle());

        GlideHelper.with(context)
                .load(CoverUrls.getCoverUrl(item))
                .apply(ImageOptions.smallPlaceholder)
                .into(binding.ivCover);

        addOnClickListener(binding.ivMore.getId());

        // Only YOUTUBE items show the badge; every other type hides it with GONE, so no gap is
        // left in the row.
        boolean showLimited = music.getMusicType() == MusicType.YOUTUBE;
        binding.ivYoutube.setVisibility(showLimited ? View.VISIBLE : View.GONE);

        // A YouTube item still waiting in MusicDownloadEngine's queue is drawn as pending without
        // consulting FileDownloader at all.
        if (item.getMusicType() == MusicType.YOUTUBE &&
                MusicDownloadEngine.getInstance().isQueued(item)) {
            showPending();
        } else {
            final byte status = FileDownloader.getImpl().getStatus(item.getDownloadId(), item.getDownloadPath());
            // Statuses 1, 6 and 2 draw the row from the downloader's live byte counts. onPending
            // and onConnected pass 1 and 2, and any status other than 3 shows the status line
            // instead of the bar.
            switch (status) {
                case 1:
                case 6:
                case 2:
                    showDownloadProgress(status,
                            (int) FileDownloader.getImpl().getSoFar(item.getDownloadId()),
                            (int) FileDownloader.getImpl().getTotal(item.getDownloadId()));
                    break;
                default:
                    // In every other case the disk decides: either the final file or
                    // FileDownloader's temp file at the download path counts as a started
                    // download.
                    File musicFile = new File(item.getDownloadPath());
                    if (musicFile.exists()
                            || new File(FileDownloadUtils.getTempPath(item.getDownloadPath())).exists()) {
                        if (item.isDownloaded()) {
                            //缓存完成
                            showCompleted();
                        } else {
                            // Status 3 is the value onProgress passes and is the only one that
                            // shows the progress bar. Any other status with a partial file is
                            // drawn through showFailure using the bytes received so far.
                            if (status == 3) {
                                showDownloadProgress(status,
                                        (int) FileDownloader.getImpl().getSoFar(item.getDownloadId()),
                                        (int) FileDownloader.getImpl().getTotal(item.getDownloadId()));
                            } else {
                                showFailure(status,
                                        (int) FileDownloader.getImpl().getSoFar(item.getDownloadId()),
                                        (int) FileDownloader.getImpl().getTotal(item.getDownloadId()));
                            }
                        }
                    } else {
                        // With neither file present, zero byte counts make showFailure leave an
                        // empty bar.
                        showFailure(status, 0, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Converts the byte counts to a percentage of a 0–100 bar. For example, 512 of 2048 bytes
     * gives 0.25 × 100 = 25. The size line reads downloaded/total through
     * Formatter.formatFileSize, for example "512 B/2.0 KB".
     */
    public void showDownloadProgress(int status, long downloaded, long total) {
        // Set the progress
        binding.progressBar.setMax(100);
        binding.progressBar.setProgress((int) (((float) downloaded / total) * 100));
        boolean showProgress = status == 3;
        if (status == 1) {
            binding.tvStatus.setText(R.string.download_status_pending);
        } else {
            binding.tvStatus.setText(R.string.download_status_pending);
        }

        binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
        // Set the progress text
        binding.tvSize.setText(new StringBuilder()
                .append(Formatter.formatFileSize(context,
                        downloaded))
                .append("/")
                .append(Formatter.formatFileSize(context, total))
        );
        // llProgress and tvStatus swap visibility: only status 3 shows the bar and size line, and
        // every other status shows just the text.
        binding.llProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        binding.tvStatus.setVisibility(showProgress ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the bar and shows only the pending text in the normal colour. bind uses it for queued
     * YouTube items.
     */
    public void showPending() {
        binding.tvStatus.setText(R.string.download_status_pending);
        binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
        binding.llProgress.setVisibility(View.GONE);
        binding.tvStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Draws a stopped download. error takes the status values, and the callbacks pass -1 from
     * onError and -2 from onPaused.
     */
    public void showFailure(int error,
                            long downloaded,
                            long total) {
        // Set the progress
        if (downloaded > 0 && total > 0) {
            binding.progressBar.setMax(100);
            binding.progressBar.setProgress((int) (((float) downloaded / total) * 100));
        } else {
            binding.progressBar.setMax(1);
            binding.progressBar.setProgress(0);
        }
        // For anything but -1, the row reads as an error only when downloads are limited to Wi-Fi
        // and the device is not on Wi-Fi. Otherwise it reads as paused.
        if (error != -1) {
            if (AppPrefs.isWifiDownloadOnly() && FileDownloadUtils.isNetworkNotOnWifiType()) {
                binding.tvStatus.setText(R.string.download_status_error);
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
            } else {
                binding.tvStatus.setText(R.string.download_status_paused);
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
            }
        } else {
            // For -1, the Wi-Fi-only tip replaces the plain error text when the Wi-Fi-only setting
            // is on and NetworkUtils reports network type 4. Both texts use the error colour.
            if (AppPrefs.isWifiDownloadOnly() && NetworkUtils.getNetworkType(context) == 4) {
                binding.tvStatus.setText(R.string.download_only_wifi_off_tips);
            } else {
                binding.tvStatus.setText(R.string.download_status_error);
            }
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
        }
        binding.llProgress.setVisibility(View.GONE);
        binding.tvStatus.setVisibility(View.VISIBLE);
    }

    /**
     * A full 1-of-1 bar plus the completed text. The size row is hidden, so no byte counts are
     * shown.
     */
    public void showCompleted() {
        binding.progressBar.setMax(1);
        binding.progressBar.setProgress(1);
        binding.tvStatus.setText(R.string.download_status_completed);
        binding.llProgress.setVisibility(View.GONE);
        binding.tvStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStarted(BaseDownloadTask task) {
        binding.tvStatus.setText(R.string.download_status_pending);
    }

    @Override
    public void onCompleted(BaseDownloadTask task) {
    }

    @Override
    public void onConnected(BaseDownloadTask task,
                          String path,
                          boolean isFromBreakpoint,
                          int downloadOffset, int fileLength) {
        // Status 2 shows the text line rather than the bar. The pending text is then set again
        // explicitly after showDownloadProgress.
        showDownloadProgress(2, downloadOffset, fileLength);
        binding.tvStatus.setText(R.string.download_status_pending);
    }

    @Override
    public void onPending(BaseDownloadTask task,
                        int downloadOffset,
                        int fileLength) {
        // Status 1 also keeps the bar hidden and the pending text visible.
        showDownloadProgress(1, downloadOffset, fileLength);
        binding.tvStatus.setText(R.string.download_status_pending);
    }

    @Override
    public void onProgress(BaseDownloadTask task, int downloadOffset,
                         int fileLength) {
        // The only callback that passes 3, so each progress tick shows the bar and the size line.
        showDownloadProgress(3, downloadOffset, fileLength);
    }

    @Override
    public void onPaused(BaseDownloadTask task, int downloadOffset, int fileLength) {
        // -2 takes the non-error branch of showFailure. The text is then forced to paused even
        // where the Wi-Fi-only check chose the error text, but the colour picked there stays.
        showFailure(-2, downloadOffset, fileLength);
        binding.tvStatus.setText(R.string.download_status_paused);
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable throwable) {
        // -1 takes the error branch of showFailure, using the task's own byte counts for the bar.
        showFailure(-1, task.getSoFarBytes(),
                task.getTotalBytes());
    }

    /**
     * Returns the inherited item field, the Music this row last bound.
     */
    public Music getMusic() {
        return item;
    }
}
