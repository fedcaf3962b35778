/*
 * Lists music stored on the device, reusing the base offline list screen with a scan button in
 * place of the share button. LocalPlayListLoader supplies the tracks: loadMusicData loads them on
 * an IO thread and fills the adapter and header on the main thread, and a NEW_MUSIC_ADDED event
 * clears the loader and reloads. Deleting a track removes its row first, then deletes its record
 * and its file in the background and shows a toast based on the file result.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

import com.android.business.subscriber.BaseSubscriber;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.playlist.LocalPlayListLoader;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.settings.LocalScanFragment;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;

import org.greenrobot.eventbus.Subscribe;

/**
 * 本地音乐
 */
public class LocalMusicFragment extends BaseOfflineMusicFragment {
    /**
     * Created in onCreate with the same key that getPlayListKey returns, so the two must change
     * together.
     */
    private PlayListLoader localPlayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localPlayList = new LocalPlayListLoader("LOCAL_PLAY_LIST_ID");
    }

    @Override
    protected String getPlayListKey() {
        return "LOCAL_PLAY_LIST_ID";
    }

    @Override
    protected void initView() {
        // These views are set before super.initView, so the base setup runs with the local layout
        // already in place.
        binding.shareButton.setVisibility(View.GONE);
        binding.scanButton.setVisibility(View.VISIBLE);
        binding.scanButton.setOnClickListener(this);
        binding.durationText.setText(R.string.play_list_is_empty);
        super.initView();
    }

    @Override
    protected void deleteMusic(final Music music) {
        // The row is removed from the list at once; if the track is not in the adapter, only the
        // background delete runs.
        int index = adapter.getData().indexOf(music);
        if (index >= 0) {
            adapter.remove(index);
        }
        Observable.just(music)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        // This first step runs on the IO thread because of subscribeOn below; it
                        // passes the same track on to the file deletion step.
                        MusicUtils.deleteMusic(music);
                        return music;
                    }
                })
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // The toast is based only on this result: true means the local file was
                        // deleted, false gives the error message.
                        return MusicUtils.deleteLocalFile(getAppContext(), music);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The base subscriber's handling runs before the toast is chosen.
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            Toast.makeText(getAppContext(), R.string.music_deleted, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getAppContext(), R.string.system_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void loadMusicData() {
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        // Any earlier load is cancelled first, so a slower old result cannot replace newer data.
        if (subscription != null)
            subscription.unsubscribe();
        subscription = localPlayList.loadMusics()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> datas) {
                        super.onNext(datas);
                        binding.titleText.setText(getString(R.string.play_list_play_all,
                                datas.size()));
                        binding.iconImage.setEnabled(!datas.isEmpty());
                        // An empty list shows the content layout and hides the footer; a non-empty
                        // list does the reverse.
                        if (datas.isEmpty()) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.footerLayout.setVisibility(View.GONE);
                        } else {
                            binding.footerLayout.setVisibility(View.VISIBLE);
                            binding.contentLayout.setVisibility(View.GONE);
                        }
                        adapter.replaceData(datas);
                        binding.loadingLayout.loadingView.setVisibility(View.GONE);
                    }
                });
        // This is cleared right after the load starts, not when it finishes.
        pendingRefresh = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_manager:
                Navigator.showFragment(getActivity(), LocalMusicManagerFragment.class, null);
                break;
            case R.id.iv_scan:
                Navigator.showFragment(getActivity(), LocalScanFragment.class, null);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    @Subscribe
    public void onEvent(String event) {
        // Only this event reloads: the loader is cleared so the next loadMusics call fetches the
        // list again, including the new files.
        if (TextUtils.equals(event, "NEW_MUSIC_ADDED")) {
            localPlayList.clear();
            loadMusicData();
        }
    }
}
