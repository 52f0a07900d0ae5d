/*
 * Room queries on group_info: lookups by id, every group in drawer order, the first group, and
 * insert, update and delete.
 */
package com.meldatro.apps.recipecalculator.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;

import java.util.List;

@Dao
public interface GroupDao {
    /** The group with this id, or null. */
    @Query("SELECT * FROM group_info WHERE id = :id")
    GroupInfo getGroup(long id);

    /**
     * Ties in position fall back to id, so groups that all have the default 0 stay in id order.
     */
    @Query("SELECT * FROM group_info ORDER BY position, id")
    List<GroupInfo> getAllGroups();

    /**
     * First by lowest id, not by drawer position.
     */
    @Query("SELECT * FROM group_info ORDER BY id LIMIT 1")
    GroupInfo getFirstGroup();

    /** Returns the new group's id. */
    @Insert
    long insert(GroupInfo group);

    /**
     * Returns how many rows changed; this is 0 when no row has the group's id.
     */
    @Update
    int update(GroupInfo group);

    @Delete
    int delete(GroupInfo group);
}
