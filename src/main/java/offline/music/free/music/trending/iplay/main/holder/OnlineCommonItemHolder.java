/*
 * Binds one sub-category row inside a home section: name, cover, song count and play button.
 * Custom sub-categories show fixed text and a bundled image and fetch their first playlist's songs
 * in the background to fill the count. Other sub-categories read the count straight from the first
 * playlist's preloaded song list. Payload binds only refresh the play button through the base
 * class's bindOnlineSecondType.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.view.View;

import rx.schedulers.Schedulers;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.databinding.OnlineCommonItemBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.playlist.PlayListLoaderFactory;
import offline.music.free.music.trending.iplay.event.RefreshEventSubscriber;
import offline.music.free.music.trending.iplay.util.CoverLoadListener;

public class OnlineCommonItemHolder extends BaseOnlinePlayHolder<OnlineSecondType, OnlineCommonItemBinding> {

    public OnlineCommonItemHolder(OnlineCommonItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindWithPayloads(OnlineSecondType item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);

        if(payloads.isEmpty()){
            bindData(item);
        } else{
            bindOnlineSecondType(data, binding.playButton);
        }
    }

    @Override
    public void bindData(OnlineSecondType item) {
        super.bindData(item);

        bindOnlineSecondType(data, binding.playButton);

        Object coverObj;
        // 自定义歌单使用特殊处理
        // 由于在线歌单（在线歌曲需要联网刷新，时间稍长，因此显示文本使用预设数值）
        // 本地歌单使用动态数目变化
        if(item.isCustom()){
            // Custom entries get their count from a live load of the first playlist, fetched on a
            // computation thread and delivered on the main thread.
            binding.name.setText(R.string.customized_music_playlist_des);
            binding.cover.setVisibility(View.VISIBLE);

            IPlayList playListData = item.getPlayLists().get(0);
            coverObj  = R.mipmap.img_custom_mix;
            PlayListLoaderFactory.createLoader(playListData).load()
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new RefreshEventSubscriber<List<Music>>(){
                        @Override
                        public void onNext(List<Music> musicList) {
                            super.onNext(musicList);
                            // An empty or null result leaves the count text as it was.
                            if (musicList == null || musicList.size() <= 0){
                                return;
                            }

                            OnlineCommonItemHolder.this.binding.countText.setText(
                                    OnlineCommonItemHolder.this.context.getString(R.string.play_list_count, musicList.size()));
                        }
                    });
        }
        else {
            binding.name.setText(item.getName());
            coverObj = item.getCover();

            // Any failure here, such as no playlists or a null song list, is swallowed and leaves
            // the count text unchanged.
            try{
                binding.countText.setText(
                        context.getString(
                                R.string.play_list_count,
                                item.getPlayLists().get(0).getMusicList().size()));
            } catch (Exception e){
            }
        }

        // coverObj holds either a drawable resource id or the sub-category's cover value, so one
        // Glide call covers both cases.
        GlideHelper.with(binding.getRoot().getContext())
                .load(coverObj)
                .listener(CoverLoadListener.commonItemCover)
                .into(binding.cover);
    }
}
