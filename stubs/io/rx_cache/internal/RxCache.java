// Stand-in for RxCache 1.x (io.rx_cache.internal.RxCache), not served by any registry. new RxCache.Builder()
// .persistence(dir).using(Providers.class) gives a proxy of the providers interface. Each provider method takes the
// loader Observable, a DynamicKeyGroup and an EvictDynamicKeyGroup, and returns an Observable of the same data: the
// data cached for (method, key, group) while it is younger than the method's @LifeCache (no annotation: no expiry),
// otherwise the loader's data, which is then cached in memory and as JSON (Gson) in a file under dir. Eviction drops
// the entry for that key and group before loading.
package io.rx_cache.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import io.rx_cache.DynamicKeyGroup;
import io.rx_cache.EvictDynamicKeyGroup;
import io.rx_cache.LifeCache;
import rx.Observable;
import rx.functions.Action1;

public final class RxCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File cacheDirectory;

    private final Gson gson = new Gson();

    /** Entries read or written in this process, by file name. */
    private final Map<String, Record> memory = new HashMap<>();

    private RxCache(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public static final class Builder {

        public RxCache persistence(File cacheDirectory) {
            if (cacheDirectory == null) {
                throw new IllegalArgumentException("cacheDirectory can not be null");
            }
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                throw new IllegalArgumentException("cacheDirectory " + cacheDirectory + " can not be created");
            }
            return new RxCache(cacheDirectory);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(RxCache.this, args);
                }
                return provide(method, args);
            }
        });
    }

    private static final class Record {
        final long expires;
        final JsonElement data;

        Record(long expires, JsonElement data) {
            this.expires = expires;
            this.data = data;
        }
    }

    private Observable<Object> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        DynamicKeyGroup keyGroup = null;
        boolean evict = false;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Observable) {
                    loader = (Observable<Object>) arg;
                } else if (arg instanceof DynamicKeyGroup) {
                    keyGroup = (DynamicKeyGroup) arg;
                } else if (arg instanceof EvictDynamicKeyGroup) {
                    evict = ((EvictDynamicKeyGroup) arg).evict();
                }
            }
        }
        if (loader == null) {
            return Observable.error(new IllegalArgumentException(method.getName() + " needs an Observable argument"));
        }
        final String name = fileName(method.getName(), keyGroup);
        final Type dataType = dataType(method);
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final long lifetime = lifeCache == null ? 0 : lifeCache.timeUnit().toMillis(lifeCache.duration());

        if (evict) {
            evict(name);
        } else {
            Record record = read(name);
            // Expired data is never served here. A stale entry falls through to the loader, and a
            // loader error reaches the subscriber. RxCache's builder option
            // useExpiredDataIfLoaderNotAvailable(true) would return the stale data in that case,
            // but this builder has no such option.
            if (record != null && (record.expires == 0 || record.expires > System.currentTimeMillis())) {
                return Observable.just(gson.fromJson(record.data, dataType));
            }
        }
        return loader.doOnNext(new Action1<Object>() {
            @Override
            public void call(Object data) {
                if (data != null) {
                    long expires = lifetime == 0 ? 0 : System.currentTimeMillis() + lifetime;
                    write(name, new Record(expires, gson.toJsonTree(data, dataType)));
                }
            }
        });
    }

    /** The T of the method's Observable<T> return type. */
    private static Type dataType(Method method) {
        Type returnType = method.getGenericReturnType();
        if (returnType instanceof ParameterizedType) {
            return ((ParameterizedType) returnType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private static String fileName(String provider, DynamicKeyGroup keyGroup) {
        StringBuilder name = new StringBuilder(provider);
        if (keyGroup != null) {
            name.append('$').append(keyGroup.getDynamicKey()).append('$').append(keyGroup.getGroup());
        }
        return name.toString().replaceAll("[^A-Za-z0-9_$.-]", "_");
    }

    private synchronized Record read(String name) {
        Record record = memory.get(name);
        if (record != null) {
            return record;
        }
        File file = new File(cacheDirectory, name);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            record = new Record(json.get("expires").getAsLong(), json.get("data"));
            memory.put(name, record);
            return record;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }

    /**
     * Nothing bounds the total size of the cache files here. RxCache caps its persistence with
     * setMaxMBPersistenceCache, 100 MB by default, and evicts data once that is exceeded.
     */
    private synchronized void write(String name, Record record) {
        memory.put(name, record);
        JsonObject json = new JsonObject();
        json.addProperty("expires", record.expires);
        json.add("data", record.data);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(cacheDirectory, name)), UTF_8)) {
            gson.toJson(json, writer);
        } catch (IOException e) {
            // kept in memory only
        }
    }

    private synchronized void evict(String name) {
        memory.remove(name);
        new File(cacheDirectory, name).delete();
    }
}
