/*
 * Uses one shared Gson instance in both directions. Gson maps StreamMetaData's fields by name, so
 * renaming a field drops that value when older stored JSON is read.
 */
package offline.music.free.music.trending.iplay.dao;

import com.android.business.video.StreamMetaData;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a song's stream metadata as JSON text; null stays null.
 */
public class StreamMetaDataConverter implements PropertyConverter<StreamMetaData, String> {

    private static final Gson GSON = new Gson();

    @Override
    public StreamMetaData convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : GSON.fromJson(databaseValue, StreamMetaData.class);
    }

    @Override
    public String convertToDatabaseValue(StreamMetaData entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
