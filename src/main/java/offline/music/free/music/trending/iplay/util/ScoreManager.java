package offline.music.free.music.trending.iplay.util;

import android.content.Context;

import com.android.business.entity.response.BaseResponse;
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
                .getIpInfo(1)
                .b(h.h.a_2.c())
                .a(h.h.a_2.c())
                .a(new BaseSubscriber<IpModel>() {


                    @Override
                    public void a(IpModel ipModel) {
                        super.a(ipModel);

                        applyScoreConfig(context, ipModel.getResult().getResult());
                    }

                });

    }


    private static void applyScoreConfig(final Context context, String result) {

        RetrofitFactory.getContextApi(context)
                .getRatingConfig(result)
                .b(h.h.a_2.c())
                .a(h.h.a_2.c())
                .a(new BaseSubscriber<BaseResponse<RatingConfig>>() {


                    @Override
                    public void a(BaseResponse<RatingConfig> response) {
                        super.a(response);
                        if (response == null)
                            return;
                        RatingConfig config = response.getData();
                        if (config == null)
                            return;

                        PrefsUtils.putBoolean2("score_not_show", config.isShowRate());
                        PrefsUtils.putBoolean2("score_switch", config.isRatingsEnabled());
                    }

                    @Override
                    public void a(Throwable e) {
                        super.a(e);
                    }

                });


    }

}
