package com.fenveno.donottouch.dataRepository;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import models.LocationRecord;

/**
 * Reads and writes the location_records table. Queries run when the Single is subscribed to.
 */
public class LocationDao {

    public final AppDatabase database;

    public LocationDao(AppDatabase database) {
        this.database = database;
    }

    /**
     * Records with fromMs <= time <= toMs, oldest first.
     */
    public Single<List<LocationRecord>> findBetween(long fromMs, long toMs) {
        return Single.fromCallable(() -> query("time BETWEEN ? AND ?", String.valueOf(fromMs), String.valueOf(toMs)));
    }

    /**
     * Records of one day, given as "dd, MMM yyyy", oldest first.
     */
    public Single<List<LocationRecord>> findByDate(String date) {
        return Single.fromCallable(() -> query("date = ?", date));
    }

    /**
     * Stores the record and gives it the new row id.
     */
    public long insert(LocationRecord record) {
        ContentValues values = new ContentValues();
        values.put("latitude", record.latitude);
        values.put("longitude", record.longitude);
        values.put("time", record.time);
        values.put("date", record.date);
        record.id = database.getWritableDatabase().insert("location_records", null, values);
        return record.id;
    }

    public final List<LocationRecord> query(String selection, String... args) {
        List<LocationRecord> records = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query("location_records",
                new String[]{"id", "latitude", "longitude", "time", "date"}, selection, args, null, null, "time")) {
            while (cursor.moveToNext()) {
                records.add(new LocationRecord(cursor.getLong(0), cursor.getDouble(1), cursor.getDouble(2),
                        cursor.getLong(3), cursor.getString(4)));
            }
        }
        return records;
    }
}
