/*
 * Declares two display choices, FLOAT and NONE, with no attached data.
 */
package offline.music.free.music.trending.iplay.enums;

public enum DisplayMode {
    FLOAT,
    NONE
}
