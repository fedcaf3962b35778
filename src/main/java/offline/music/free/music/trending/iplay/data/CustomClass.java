/*
 * A category entry decoded by Gson, with a local selection flag that drives its sort order.
 * compareTo delegates to compareSelection, and clone delegates to copy, which makes a shallow
 * field-by-field copy through Object.clone.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomClass implements Serializable, Cloneable, Comparable<CustomClass> {

    @SerializedName("class_id")
    private long classId;

    @SerializedName("class_title")
    private String title;

    @SerializedName("custom_id")
    private long customId;

    @SerializedName("image")
    private String image;

    private boolean isSelected;

    public CustomClass() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public int compareTo(CustomClass other) {
        return compareSelection(other);
    }

    public String getTitle() {
        return title;
    }

    public long getClassId() {
        return classId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The class implements Cloneable, so super.clone cannot throw here. The checked exception is
     * rewrapped only because the signature requires handling it.
     */
    public CustomClass copy() {
        try {
            return (CustomClass) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public String toString() {
        return "CustomClasses{" +
                "classId=" + classId +
                ", title='" + title + '\'' +
                ", customId=" + customId +
                ", image='" + image + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    // Selected items sort before unselected ones.
    public int compareSelection(final CustomClass other) {
        final boolean isChecked = this.isSelected();
        final boolean checked = other.isSelected();
        // For example, if this item is selected and the other is not, the result is 0 - 1 = -1.
        // Two items with the same flag give 0, so a stable sort keeps their relative order.
        return (checked ? 1 : 0) - (isChecked ? 1 : 0);
    }
}
