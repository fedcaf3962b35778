/*
 * Binds a list of CustomTheme items to rows for BaseQuickAdapter: each row view is inflated from
 * ItemBaseBinding and wrapped in a ThemeHolder, and convert hands each item to that holder's bind
 * method.
 */
package offline.music.free.music.trending.iplay.theme.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.databinding.ItemBaseBinding;
import offline.music.free.music.trending.iplay.theme.holder.ThemeHolder;

public class ThemeSelectAdapter extends
        BaseQuickAdapter<CustomTheme, ThemeHolder> {

    public ThemeSelectAdapter(List<CustomTheme> data) {
        super(data);
    }

    @Override
    protected ThemeHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        ItemBaseBinding binding = ItemBaseBinding.inflate(inflater, parent, false);
        return new ThemeHolder(binding);
    }

    @Override
    protected void convert(ThemeHolder holder, CustomTheme item) {
        holder.bind(item);
    }
}
