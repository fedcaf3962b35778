/*
 * Declares the contract for the home screen. The presenter loads content and runs a periodic
 * refresh tick. The view shows mixed list items or an error message, and reacts to each tick.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;

public interface HomeContract {
    interface Presenter extends ConfirmCallback {
        void loadData();

        void startAutoRefresh();

        void stopAutoRefresh();
    }

    interface View2 extends ValueCallback<HomeContract.Presenter> {
        void showContent(List<MultiItemEntity> content);

        void showError(String error);

        void onAutoRefresh();
    }
}
