package offline.music.free.music.trending.iplay.util;

import android.content.Context;

import com.android.business.net.model.ApiResponse;
import com.android.business.subscriber.BaseSubscriber;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.data.IpModel;
import offline.music.free.music.trending.iplay.data.RatingConfig;

public class ScoreManager {

    public static void requestScore(final Context context) {
        if (PrefsUtils.getBoolean2("ALREADY_SCORE", false)){
            return;
        }


        RetrofitFactory.getCachedApi(context)
                .getCountryCode(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new BaseSubscriber<IpModel>() {


                    @Override
                    public void onNext(IpModel ipModel) {
                        super.onNext(ipModel);

                        applyScoreConfig(context, ipModel.getResult().getResult());
                    }

                });

    }


    private static void applyScoreConfig(final Context context, String result) {

        RetrofitFactory.getContextApi(context)
                .getRatings(result)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new BaseSubscriber<ApiResponse<RatingConfig>>() {


                    @Override
                    public void onNext(ApiResponse<RatingConfig> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        RatingConfig config = response.getData();
                        if (config == null)
                            return;

                        PrefsUtils.putBoolean2("score_not_show", config.isShowRate());
                        PrefsUtils.putBoolean2("score_switch", config.isRatingsEnabled());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });


    }

}
