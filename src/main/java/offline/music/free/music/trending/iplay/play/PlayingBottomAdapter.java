/*
 * Lists play-queue tracks in a BaseQuickAdapter, creating each row holder from a data-bound item
 * layout. The row at the selected position is marked as current, with its indicator animated only
 * while playing. setPlayingState only stores the state, so the caller must refresh the list before
 * rows redraw.
 */
package offline.music.free.music.trending.iplay.play;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.free.music.trending.iplay.databinding.PlayingBottomItemBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public class PlayingBottomAdapter
		extends BaseQuickAdapter<Music, PlayingBottomHolder> {

	private int selectedPosition;
	private boolean isPlaying;

	public PlayingBottomAdapter() {
		super(null);
	}

	@Override
	protected PlayingBottomHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	protected PlayingBottomHolder createHolder(ViewGroup parent, int viewType) {
		return new PlayingBottomHolder(PlayingBottomItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	protected void convert(PlayingBottomHolder helper, Music item) {
		convertItem(helper, item);
	}

	protected void convertItem(PlayingBottomHolder holder, Music item) {
		holder.bind(item);
		// The header count is subtracted from the adapter position so that selectedPosition is
		// compared as an index into the data list.
		holder.setPlayingIndicator(holder.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition, isPlaying);
	}

	/**
	 * Only stores the values; rows change on the next rebind, which the fragment triggers with
	 * notifyDataSetChanged.
	 */
	public void setPlayingState(int position, boolean isPlaying) {
		this.selectedPosition = position;
		this.isPlaying = isPlaying;
	}
}
