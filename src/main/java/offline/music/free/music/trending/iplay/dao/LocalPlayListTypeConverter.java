/*
 * greenDAO converter that stores LocalPlayListType as its ordinal in an integer column and maps it
 * back.
 */
package offline.music.free.music.trending.iplay.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LocalPlayListTypeConverter implements PropertyConverter<LocalPlayListType, Integer> {
    @Override
    public LocalPlayListType convertToEntityProperty(Integer integer) {
        return toPlayListType(integer);
    }

    @Override
    public Integer convertToDatabaseValue(LocalPlayListType playListType) {
        return toDatabaseInt(playListType);
    }

    public LocalPlayListType toPlayListType(Integer value) {

        // A null column or an int outside the enum's range reads as CUSTOM; for example, 1 gives
        // RECENT_PLAY and 9 gives CUSTOM.
        if (value == null) {
            return LocalPlayListType.CUSTOM;
        }

        LocalPlayListType[] values = LocalPlayListType.values();
        if (value < values.length && value >= 0) {
            return values[value];
        } else {
            return LocalPlayListType.CUSTOM;
        }
    }

    public Integer toDatabaseInt(LocalPlayListType type) {
        // Null is stored as CUSTOM's ordinal, 2.
        if (type == null) {
            type = LocalPlayListType.CUSTOM;
        }

        return type.ordinal();
    }
}
