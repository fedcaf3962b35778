package offline.music.free.music.trending.iplay.application;

import android.graphics.Bitmap;

import com.bumptech.glide.c.d.a.k;
import com.bumptech.glide.c.h_2;
import com.bumptech.glide.c.j;
import com.bumptech.glide.c.n;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.i;

/**
 * Glide请求选项，链式调用时返回AppRequestOptions类型
 */
public final class AppRequestOptions extends g_2 implements Cloneable {

    @Override
    public final AppRequestOptions a() {
        return (AppRequestOptions) super.a();
    }

    @Override
    public final AppRequestOptions a(float f) {
        return (AppRequestOptions) super.a(f);
    }

    @Override
    public final AppRequestOptions a(int value) {
        return (AppRequestOptions) super.a(value);
    }

    @Override
    public final AppRequestOptions a(int first, int second) {
        return (AppRequestOptions) super.a(first, second);
    }

    @Override
    public final AppRequestOptions a(k k) {
        return (AppRequestOptions) super.a(k);
    }

    @Override
    public final <T> AppRequestOptions a(j<T> j, T o) {
        return (AppRequestOptions) super.a(j, o);
    }

    @Override
    public final AppRequestOptions a(n<Bitmap> n) {
        return (AppRequestOptions) super.a(n);
    }

    @Override
    public final AppRequestOptions a(g_2 other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public final AppRequestOptions a(i i) {
        return (AppRequestOptions) super.a(i);
    }

    @Override
    public final AppRequestOptions a(boolean z) {
        return (AppRequestOptions) super.a(z);
    }

    @Override
    public final AppRequestOptions b(int value) {
        return (AppRequestOptions) super.b(value);
    }

    @Override
    public final AppRequestOptions b(com.bumptech.glide.c.b.i i) {
        return (AppRequestOptions) super.b(i);
    }

    @Override
    public final AppRequestOptions b(com.bumptech.glide.c.b_2 value) {
        return (AppRequestOptions) super.b(value);
    }

    @Override
    public final AppRequestOptions b(h_2 value) {
        return (AppRequestOptions) super.b(value);
    }

    @Override
    public final AppRequestOptions b(Class<?> clazz) {
        return (AppRequestOptions) super.b(clazz);
    }

    @Override
    public final AppRequestOptions b(boolean z) {
        return (AppRequestOptions) super.b(z);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return a();
    }

    @Override
    public final AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public final AppRequestOptions e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public final AppRequestOptions f() {
        return (AppRequestOptions) super.f();
    }

    @Override
    public final AppRequestOptions g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public final AppRequestOptions h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public final AppRequestOptions i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public final AppRequestOptions j() {
        return (AppRequestOptions) super.j();
    }
}
