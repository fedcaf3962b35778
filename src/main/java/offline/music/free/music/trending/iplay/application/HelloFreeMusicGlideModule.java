package offline.music.free.music.trending.iplay.application;

import android.content.Context;

import com.bumptech.glide.c.b.a.k;
import com.bumptech.glide.c.b.b.g_2;
import com.bumptech.glide.c.b.b.i;

/**
 * Glide配置
 */
public class HelloFreeMusicGlideModule extends com.bumptech.glide.d.a_2 {

    @Override
    public void a(Context context, com.bumptech.glide.f_2 builder) {
        super.a(context, builder);
        //设置Glide的默认内存分配
        float calculatorMultiplier = 2.0f;
        i calculator = new i.a_2(context)
                .a(calculatorMultiplier).a();
        int customMemoryCacheSize = calculator.a();
        builder.a(new g_2(customMemoryCacheSize));

        calculatorMultiplier = 3.0f;
        calculator = new i.a_2(context)
                .b(calculatorMultiplier).a();
        int customBitmapPoolSize = calculator.b();
        builder.a(new k(customBitmapPoolSize));


        builder.a(new com.bumptech.glide.f.g_2().b(com.bumptech.glide.c.b.i.e).d());
    }
}
