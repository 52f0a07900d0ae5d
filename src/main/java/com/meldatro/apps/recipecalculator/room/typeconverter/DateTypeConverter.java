/*
 * Room converters between a Date and its epoch milliseconds; null maps to null both ways.
 */
package com.meldatro.apps.recipecalculator.room.typeconverter;

import androidx.room.TypeConverter;

import java.util.Date;

/** Stores a Date as its milliseconds. */
public final class DateTypeConverter {
    @TypeConverter
    public static Date toDate(Long time) {
        // Example: 0L gives the epoch instant.
        return time == null ? null : new Date(time);
    }

    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }
}
