/*
 * Checks that each LocalPlayListType value comes back unchanged through
 * LocalPlayListTypeConverter's column value and through its Parcelable form. It also checks that
 * the converter maps null and out-of-range column values to CUSTOM, and writes a null type as 2.
 */
package offline.music.free.music.trending.iplay.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stored and parcelled forms of a local list's type, which the DB and screen arguments rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayListTypeTest {

    @Test
    public void everyTypeSurvivesTheDatabaseAndAParcel() {
        LocalPlayListTypeConverter converter = new LocalPlayListTypeConverter();
        for (LocalPlayListType type : LocalPlayListType.values()) {
            // Converting a type to its column value and back must give the same constant.
            assertEquals(type, converter.convertToEntityProperty(converter.convertToDatabaseValue(type)));
            Parcel parcel = Parcel.obtain();
            type.writeToParcel(parcel, 0);
            // Rewinds before reading, since createFromParcel reads from the current position.
            parcel.setDataPosition(0);
            assertEquals(type, LocalPlayListType.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
    }

    @Test
    public void badStoredValuesReadAsCustom() {
        LocalPlayListTypeConverter converter = new LocalPlayListTypeConverter();
        assertEquals(LocalPlayListType.CUSTOM, converter.convertToEntityProperty(null));
        // 7 and -1 both read as CUSTOM rather than failing.
        assertEquals(LocalPlayListType.CUSTOM, converter.convertToEntityProperty(7));
        assertEquals(LocalPlayListType.CUSTOM, converter.convertToEntityProperty(-1));
        assertEquals(Integer.valueOf(2), converter.convertToDatabaseValue(null));
    }
}
