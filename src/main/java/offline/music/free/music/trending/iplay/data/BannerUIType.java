/*
 * Wraps the carousel response so that a multi-type adapter can show all its banners as a single
 * row, with a view type of its own.
 */
package offline.music.free.music.trending.iplay.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The carousel response, shown whole as the home feed's banner row.
 */
public class BannerUIType implements MultiItemEntity, Serializable {

    @SerializedName("data")
    private ArrayList<BannerType> banners;

    /**
     * Never null: a response without banners gives an empty list.
     */
    public ArrayList<BannerType> getBanners() {
        // Gson leaves the field null when the response has no "data" key; the list made here is
        // stored, so later calls return the same instance.
        if (banners == null) {
            banners = new ArrayList<>();
        }
        return banners;
    }

    public ArrayList<BannerType> getBannerTypes() {
        return getBanners();
    }

    /**
     * The hash of the fixed key "BANNER" serves as this row's view type.
     */
    @Override
    public int getItemType() {
        return "BANNER".hashCode();
    }
}
