/*
 * Binds one playlist row with cover, name, song count and play and more buttons. The count comes
 * from the item's cached value when it is fresh, otherwise from an asynchronous detail load whose
 * result is applied only if the holder still shows the same playlist. Payload binds only update
 * the play button's selected state through updatePlayingState, which a full bind also reaches
 * through refreshMusicCount.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemPlayListBinding;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.playlist.PlayListDetailSource;
import offline.music.free.music.trending.iplay.playlist.PlayListDetailLoader;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CoverLoadListener;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;

public class OnlinePlayListHolder extends BaseQuickHolder<OnlinePlayList, ItemPlayListBinding> {

    /**
     * Detail loader, created on the first stale count and reused afterwards.
     */
    private PlayListDetailSource detailSource;

    public OnlinePlayListHolder(ItemPlayListBinding binding) {
        super(binding);
    }

    @Override
    public void bindWithPayloads(OnlinePlayList item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);

        if(payloads.isEmpty()){
            bindData(item);
        }else{
            // for updating play state
            updatePlayingState();
        }
    }

    @Override
    public void bindData(OnlinePlayList item) {
        super.bindData(item);

        // The local custom playlist, matched by its online address, uses the bundled mix image;
        // others use their display cover. Both cross-fade in.
        if (TextUtils.equals(item.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {

            GlideHelper.with(context)
                    .load(R.mipmap.img_custom_mix)
                    .listener(CoverLoadListener.playListCover)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.coverImage);
        } else {
            GlideHelper.with(context)
                    .load(item.getDisPlayCover())
                    .listener(CoverLoadListener.playListCover)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.coverImage);
        }

        binding.nameText.setText(item.getDisPlayName());
        binding.countText.setVisibility(View.VISIBLE);

        // load play list item count
        refreshMusicCount(item);

        binding.moreButton.setVisibility(View.VISIBLE);

        // Registers the more and play buttons as child-click views so taps reach the owning
        // adapter's child-click listener.
        addOnClickListener(binding.moreButton.getId());
        addOnClickListener(binding.playButton.getId());
    }

    /**
     * The cached count is trusted when it is not -1 and the update time lies within one day,
     * 86,400,000 ms, on either side of now. Example: a count of 12 saved three hours ago shows 12
     * at once; a count of 0 hides the play button, as does using an external player.
     */
    private void refreshMusicCount(OnlinePlayList item){
        int oldCount = item.getMusicCount();

        long lastRefresh = item.getUpdateTime();
        if((oldCount != -1) &&
                Math.abs(System.currentTimeMillis() - lastRefresh) < (1000 * 60 * 60 * 24/*一天*/)){
            binding.countText.setText(context.getString(
                    R.string.play_list_count,
                    oldCount));

            binding.playButton.setVisibility(oldCount <= 0 || MusicUtils.useExternalPlayer()? View.GONE : View.VISIBLE);
        }
        // refresh music count
        else{
            // The text is cleared first so a recycled row does not show another playlist's count
            // while loading.
            binding.countText.setText("");

            if(detailSource == null){
                detailSource = new PlayListDetailLoader();
            }

            detailSource
                    .loadDetail(item)
                    .subscribe(new BaseSubscriber<OnlinePlayList>(){
                        @Override
                        public void onNext(OnlinePlayList t) {
                            super.onNext(t);

                            // The holder may have been rebound during the load, so the result is
                            // used only if it equals the currently bound playlist; the count is
                            // then written back into that item.
                            if(OnlinePlayListHolder.this.data.equals(t)){
                                OnlinePlayListHolder.this.data.setMusicCount(t.getMusicCount());
                                OnlinePlayListHolder.this.binding.countText.setText(OnlinePlayListHolder.this.context.getString(
                                        R.string.play_list_count,
                                        t.getMusicCount()));

                                OnlinePlayListHolder.this.binding.playButton.setVisibility(t.getMusicCount() <= 0 || MusicUtils.useExternalPlayer()? View.GONE : View.VISIBLE);
                            }
                        }
                    });
        }

        // 更新播放显示
        updatePlayingState();
    }

    private void updatePlayingState(){
        boolean isPlaying =
                TextUtils.equals(
                        AppPrefs.getPlayingListId(),
                        data.getPlayingListId()) &&
                        FloatPlayerManager.getInstance().isBusy();

        binding.playButton.setSelected(isPlaying);
    }
}
