package offline.music.free.music.trending.iplay.base;

/**
 * 值回調。
 */
public interface ValueCallback<T> {
    /**
     * 結果回調
     *
     * @param result 結果數據。
     */
    void onResult(T result);
}
