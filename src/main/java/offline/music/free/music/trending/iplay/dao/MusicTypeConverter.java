/*
 * Passes greenDAO's converter calls to two public helpers that map between MusicType and its
 * ordinal, with LOCAL_MP3 as the fallback in both directions.
 */
package offline.music.free.music.trending.iplay.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the type as its ordinal. A null or unknown stored value reads back as LOCAL_MP3, so
 * reading a bad row never fails.
 */
public class MusicTypeConverter implements PropertyConverter<MusicType, Integer> {
    @Override
    public MusicType convertToEntityProperty(Integer integer) {
        return toMusicType(integer);
    }

    @Override
    public Integer convertToDatabaseValue(MusicType musicType) {
        return toDatabaseInt(musicType);
    }

    public MusicType toMusicType(Integer value) {

        if (value == null) {
            return MusicType.LOCAL_MP3;
        }

        MusicType[] values = MusicType.values();
        // Values from 0 to values.length - 1 map back by position, so reordering or inserting
        // constants changes what stored rows mean. A negative or too-large value falls back.
        if (value < values.length && value >= 0) {
            return values[value];
        } else {
            return MusicType.LOCAL_MP3;
        }
    }

    public Integer toDatabaseInt(MusicType type) {
        if (type == null) {
            // A null type is written as LOCAL_MP3's ordinal, so this column never receives null
            // from the converter.
            type = MusicType.LOCAL_MP3;
        }

        return type.ordinal();
    }
}
