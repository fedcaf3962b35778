/*
 * Binds OnlinePlayList entries to rows that show the playlist name and a checkbox, and offers bulk
 * operations over each entry's checked flag. The checkbox is read from item.checked at bind time,
 * and checkAll and uncheckAll only change the data without notifying, so the caller must refresh
 * the rows. Entries flagged isAll are skipped by isAllChecked and getCheckedCount but are counted
 * by hasCheckedItem and changed by checkAll and uncheckAll.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;

public class DialogYoutubeImportAdapter extends BaseQuickAdapter<OnlinePlayList, BaseViewHolder> {

    public DialogYoutubeImportAdapter(int layoutResId, List<OnlinePlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlinePlayList item) {
        bindData(helper, item);
    }

    protected void bindData(BaseViewHolder positionHelper, OnlinePlayList item) {
        positionHelper.setText(R.id.dialog_youtube_import_txt, item.getPlayListName());

        CheckBox checkBox = positionHelper.getView(R.id.dialog_youtube_import_checkbox);
        checkBox.setChecked(item.checked);
    }


    /**
     * True when every entry without isAll is checked; an empty list also gives true. The loop does
     * not stop early.
     */
    public boolean isAllChecked() {
        boolean isAllChecked = true;
        for (OnlinePlayList playList : mData) {
            if (!playList.isAll && !playList.checked) {
                isAllChecked = false;
            }
        }
        return isAllChecked;
    }

    /**
     * Stops at the first checked entry. Unlike the counting methods, an isAll entry counts here.
     */
    public boolean hasCheckedItem() {
        boolean checked = false;
        for (OnlinePlayList playList : mData) {
            if (playList.checked) {
                checked = true;
                break;
            }
        }
        return checked;
    }

    public void checkAll() {
        for (OnlinePlayList playList : mData) {
            playList.checked = true;
        }
    }

    public void uncheckAll() {
        for (OnlinePlayList playList : mData) {
            playList.checked = false;
        }
    }

    /**
     * Example: entries [isAll checked, A checked, B unchecked] give 1.
     */
    public int getCheckedCount() {
        int count = 0;
        for (OnlinePlayList playList : mData) {
            if (!playList.isAll && playList.checked) {
                count ++;
            }
        }
        return count;
    }

}
