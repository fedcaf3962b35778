/*
 * Passes greenDAO's converter calls to two public helpers that map between OnlinePlayListType and
 * its ordinal, with LOCAL as the fallback in both directions.
 */
package offline.music.free.music.trending.iplay.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the type as its ordinal. A null or unknown stored value reads back as LOCAL, so reading
 * a bad row never fails.
 */
public class OnlinePlayListTypeConverter implements PropertyConverter<OnlinePlayListType, Integer> {
    @Override
    public OnlinePlayListType convertToEntityProperty(Integer integer) {
        return toPlayListType(integer);
    }

    @Override
    public Integer convertToDatabaseValue(OnlinePlayListType playListType) {
        return toDatabaseInt(playListType);
    }

    public OnlinePlayListType toPlayListType(Integer value) {

        if (value == null) {
            return OnlinePlayListType.LOCAL;
        }

        OnlinePlayListType[] values = OnlinePlayListType.values();
        // Any value from 0 to values.length - 1 maps back by position, so stored rows depend on
        // the constants keeping their order. Example: -1 reads back as LOCAL.
        if (value < values.length && value >= 0) {
            return values[value];
        } else {
            return OnlinePlayListType.LOCAL;
        }
    }

    public Integer toDatabaseInt(OnlinePlayListType type) {
        if (type == null) {
            // A null type is stored as LOCAL's ordinal, so the column never holds null from here.
            type = OnlinePlayListType.LOCAL;
        }

        return type.ordinal();
    }
}
