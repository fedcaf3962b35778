/*
 * Binds OnlineArtistAlbum items into rows from a layout id: a Glide cover with a cross-fade, a
 * title, a subtitle that joins the track count to the display subtitle, and a menu icon that is
 * selected when DataStoreManager already holds the playlist. The menu icon's click is wired by
 * hand to the adapter's item-child listener.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.data.OnlineArtistAlbum;

public class OnlineArtistAlbumAdapter extends BaseQuickAdapter<OnlineArtistAlbum, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OnlineArtistAlbum item) {
        bindData(helper, item);
    }


    public OnlineArtistAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindData(BaseViewHolder holder, OnlineArtistAlbum item) {
        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        ImageView iv_menu = (ImageView) holder.getView(R.id.iv_menu);

        GlideHelper.with(iv_cover)
                .load(item.getDisPlayCover())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv_cover);

        // The selected state marks albums that DataStoreManager already holds.
        iv_menu.setSelected(DataStoreManager.getInstance().containsOnlinePlayList(item));

        holder.setText(R.id.tv_title, item.getDisPlayName());
        // The count is formatted through the play_list_count string resource and then joined to
        // the subtitle with " / ".
        String subTitle = mContext.getString(R.string.play_list_count, item.getMusicCount()) + " / " + item.getDisPlaySubtitle();
        holder.setText(R.id.tv_content, subTitle);


        // A new listener replaces the old one on each bind. It reads getAdapterPosition at click
        // time, so moves since binding are reflected. If no child listener is registered, the
        // click does nothing.
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(OnlineArtistAlbumAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }

}
