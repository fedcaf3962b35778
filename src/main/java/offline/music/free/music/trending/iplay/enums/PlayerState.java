/*
 * Four player states, running from idle through preparing to playing and paused.
 */
package offline.music.free.music.trending.iplay.enums;

public enum PlayerState {
    /**
     * 空闲状态
     */
    STATE_IDLE,
    /**
     * 播放器播放准备中
     */
    STATE_PREPARING,
    /**
     * 正在播放
     */
    STATE_PLAYING,
    /**
     * 暂停状态
     */
    STATE_PAUSE
}
