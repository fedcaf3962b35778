/*
 * Binds one CustomTheme to a row view: the picture built from the theme's url, the name, and a
 * check mark when the url equals the stored theme url.
 */
package offline.music.free.music.trending.iplay.theme.holder;

import android.text.TextUtils;
import android.view.View;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.databinding.ItemBaseBinding;
import offline.music.free.music.trending.iplay.theme.WallpaperHelper;
import offline.music.free.music.trending.iplay.util.AppPrefs;

/**
 * One theme in the theme row: its picture (an image, or the colours a "#start,#end" theme describes), its name, and
 * the check mark on the theme in use.
 */
public class ThemeHolder extends BaseQuickHolder<CustomTheme, ItemBaseBinding> {

    public ThemeHolder(ItemBaseBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CustomTheme item) {
        super.bind(item);
        // createBackground turns the url into the object Glide loads, so image themes and colour
        // themes share one load call.
        GlideHelper.with(context).loadObject(WallpaperHelper.createBackground(item.getUrl())).into(binding.ivCover);
        // The default and the custom theme carry internal keys as names; they show no name.
        binding.tvName.setText(item.getName() != null && item.getName().endsWith("_THEME_NAME") ? null : item.getName());
        // TextUtils.equals also counts two nulls as equal. INVISIBLE rather than GONE keeps the
        // row's layout the same whether or not it is checked.
        binding.ivSelected.setVisibility(TextUtils.equals(item.getUrl(), AppPrefs.getThemeUrl()) ? View.VISIBLE : View.INVISIBLE);
    }
}
