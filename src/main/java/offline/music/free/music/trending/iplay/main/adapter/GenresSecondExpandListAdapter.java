/*
 * Shows GenresPlayList rows with GenresSecondExpandListHolder and tracks which row holds the list
 * that is currently playing. refresh compares each item's playing list id with the one stored in
 * AppPrefs and records the match in playingPosition. It then sends partial updates with payload 1
 * to the old and new rows, so the holder redraws only what that payload covers. Binds with
 * payloads go to holder.bindWithPayloads; an empty payload list falls back to a full bind through
 * convert.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.common.log.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondExpandListBinding;
import offline.music.free.music.trending.iplay.data.GenresPlayList;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.main.holder.GenresSecondExpandListHolder;

public class GenresSecondExpandListAdapter extends BaseQuickAdapter<GenresPlayList, BaseViewHolder> {

    /**
     * Row index last marked as playing, or -1 when none; only refresh writes it.
     */
    private int playingPosition = -1;

    @Override
    protected void convert(BaseViewHolder holder, GenresPlayList item) {
        bindData(holder, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, int position, List<Object> payloads) {
        bindWithPayloads(h, position, payloads);
    }

    public GenresSecondExpandListAdapter(List<GenresPlayList> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GenresSecondExpandListHolder(ItemOnlineSecondExpandListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Holders that are not BaseQuickHolder are left unbound.
     */
    protected void bindData(BaseViewHolder baseHolder, GenresPlayList item) {
        if (baseHolder instanceof BaseQuickHolder) {
            BaseQuickHolder holder = (BaseQuickHolder) baseHolder;
            holder.bindData(item);
        }
    }

    public void bindWithPayloads(BaseViewHolder baseHolder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(baseHolder, position, payloads);
        } else if (baseHolder instanceof BaseQuickHolder) {
            BaseQuickHolder holder = (BaseQuickHolder) baseHolder;
            holder.bindWithPayloads(mData.get(position), payloads);
        }
    }

    /**
     * The old row is notified first so it can drop its playing state, then the new row is found
     * and notified. Example: playback moves from row 2 to row 5, giving notifyItemChanged(2, 1)
     * then notifyItemChanged(5, 1). If no item matches, playingPosition keeps its previous value.
     * Any exception is logged and swallowed.
     */
    public void refresh() {
        try {
            // Null or empty data leaves playingPosition untouched.
            if (mData == null || mData.size() <= 0) return;
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 1);
            }

            String playingListId = AppPrefs.getPlayingListId();
            if (TextUtils.isEmpty(playingListId)) {
                // The old row was already notified above, so clearing here leaves no row marked.
                playingPosition = -1;
                return;
            }

            for (int i = 0; i < mData.size(); i++) {
                GenresPlayList item = mData.get(i);
                // Null entries are skipped, not matched.
                if (item == null) continue;
                if (TextUtils.equals(item.getPlayingListId(), playingListId)) {
                    playingPosition = i;
                    notifyItemChanged(playingPosition, 1);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error("TAG", e.toString());
        }
    }
}
