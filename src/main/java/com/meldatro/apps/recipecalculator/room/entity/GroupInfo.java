package com.meldatro.apps.recipecalculator.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A group of notes. The name of a built-in group is a key that DimensionUtils.formatGroupName
 * turns into the shown text; a name the user gives is shown as it is.
 */
@Entity(tableName = "group_info")
public class GroupInfo {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;
    private String color;
    /** The group's place in the drawer, kept when its row is dragged elsewhere. */
    @ColumnInfo(defaultValue = "0")
    private int position;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
