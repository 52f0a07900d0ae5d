/*
 * A row of the Room table "note" that can also travel through a Parcel and be copied with clone.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, so both
 * methods must change together. Nullable values (groupId and both dates) go through
 * writeValue/readValue so that null survives the round trip, and dates travel as epoch
 * milliseconds. mode and modeActive are neither stored nor parceled.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A recipe note: its name, memo, group, the group's colour and the calculation as JSON. mode and
 * modeActive are list view state and are not stored.
 */
@Entity(tableName = "note")
public class IngredientItem implements Parcelable, Cloneable {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;
    private String memo;
    /**
     * Boxed so it can hold null. For the same reason it is parceled with writeValue rather than
     * writeLong.
     */
    private Long groupId;
    private String color;
    private String calculationJson;
    private Date createdAt;
    private Date updatedAt;
    private boolean isFavorite;

    @Ignore
    private int mode;
    @Ignore
    private boolean modeActive;

    /** A new note is created now. */
    public IngredientItem() {
        createdAt = new Date();
    }

    @Ignore
    protected IngredientItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        memo = in.readString();
        // readValue returns either null or a Long, matching what writeValue stored for groupId.
        groupId = (Long) in.readValue(Long.class.getClassLoader());
        color = in.readString();
        calculationJson = in.readString();
        // A date is read back from its millisecond value. For example, a written 1000L becomes new
        // Date(1000), and a written null stays null.
        Long created = (Long) in.readValue(Long.class.getClassLoader());
        createdAt = created == null ? null : new Date(created);
        Long updated = (Long) in.readValue(Long.class.getClassLoader());
        updatedAt = updated == null ? null : new Date(updated);
        // isFavorite is written as a single byte, 1 or 0. Any non-zero byte reads back as true.
        isFavorite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(memo);
        dest.writeValue(groupId);
        dest.writeString(color);
        dest.writeString(calculationJson);
        // Writing the millisecond value boxed, or null, keeps an unset date distinguishable from
        // the epoch itself (0 ms).
        dest.writeValue(createdAt == null ? null : createdAt.getTime());
        dest.writeValue(updatedAt == null ? null : updatedAt.getTime());
        dest.writeByte((byte) (isFavorite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<IngredientItem> CREATOR = new Creator<IngredientItem>() {
        @Override
        public IngredientItem createFromParcel(Parcel in) {
            return new IngredientItem(in);
        }

        @Override
        public IngredientItem[] newArray(int size) {
            return new IngredientItem[size];
        }
    };

    @Override
    public IngredientItem clone() {
        // Object.clone makes a shallow copy. The copy and the original therefore share the same
        // mutable Date objects, so changing one's date through its getter changes both.
        try {
            return (IngredientItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The bindings' primary label: the memo, under the name in the list's rows. */
    public String getPrimaryText() {
        return memo;
    }

    /** The bindings' secondary label: the name (a list row shows it in bold in its place). */
    public String getSecondaryText() {
        return name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCalculationJson() {
        return calculationJson;
    }

    public void setCalculationJson(String calculationJson) {
        this.calculationJson = calculationJson;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModeActive(boolean modeActive) {
        this.modeActive = modeActive;
    }
}
