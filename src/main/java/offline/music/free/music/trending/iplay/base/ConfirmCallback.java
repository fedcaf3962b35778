package offline.music.free.music.trending.iplay.base;

/**
 * 一般用於Dialog，確認動作。
 */
public interface ConfirmCallback {

    /**
     * 確認操作。
     */
    void onConfirm();

    /**
     * 取消操作。
     */
    void onCancel();
}
