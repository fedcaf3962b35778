/*
 * Image size keys whose string form is the lowercase constant name, so T500X500 prints as
 * t500x500.
 */
package offline.music.free.music.trending.iplay.enums;

public enum ImageSize {
    T500X500,
    CROP,
    T300X300,
    LARGE,
    T67X67,
    BADGE,
    SMALL,
    TINY,
    MINI;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
