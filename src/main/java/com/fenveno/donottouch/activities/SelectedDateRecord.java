/*
 * This screen lists the location records stored for one calendar day. onCreate takes the day from
 * the "date" extra (now by default), shows the loading overlay, loads that day, and then always
 * opens a date picker. Picking a date stores it in selectedDate and reloads. Records are matched
 * by a "dd, MMM yyyy" date string through locationDao, queried on the io scheduler with results on
 * the main thread. They either fill the adapter and hide the overlay, or clear the list and leave
 * the overlay showing a message. The back, calendar and map buttons hand off to listener classes
 * built with this activity.
 */
package com.fenveno.donottouch.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.dataRepository.AppDatabase;

import callbacks.BackClickListener;
import callbacks.CalendarClickListener;
import callbacks.MapClickListener;

import adapters.LocationAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import models.LocationRecord;

import observers.RecordsSubscriber;

import helpers.LocationUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectedDateRecord extends AppCompatActivity {

    /**
     * These are epoch milliseconds. The value is 0 only when the launching intent passes 0
     * explicitly, since a missing extra defaults to now.
     */
    public long selectedDate;
    public SelectedDateRecord activity;
    public ImageView calendarButton;
    public TextView dateText;
    public RecyclerView recyclerView;
    public TextView locationHelpText;
    public ImageView mapButton;
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public LocationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_selected_date_record);
        this.activity = this;
        this.selectedDate = getIntent().getLongExtra("date", new Date().getTime());
        recyclerView = findViewById(R.id.rvLocationRecords);
        calendarButton = findViewById(R.id.calenderBtn);
        dateText = findViewById(R.id.date_text);
        locationHelpText = findViewById(R.id.locationHelpTv);
        mapButton = findViewById(R.id.mapBtn);
        backButton = findViewById(R.id.ivBack);
        findViewById(R.id.loadingLay).setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        calendarButton.setOnClickListener(new CalendarClickListener(this));
        mapButton.setOnClickListener(new MapClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LocationAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Loading is skipped only when the extra carries 0, which is DEFAULT_VALUE.
        if (this.selectedDate != DEFAULT_VALUE) {
            loadRecords(this.selectedDate);
        }

        // The picker opens on every creation, even after a date was passed in, and is preset to
        // today rather than to selectedDate.
        showDatePicker();
    }

    /**
     * The header shows the field this.selectedDate while the query uses the argument. Each caller
     * here passes the field, so both name the same day.
     */
    public final void loadRecords(long selectedDate) {

        dateText.setText(LocationUtils.formatDate("dd, MMM yyyy", new Date(this.selectedDate)));
        // Matching is by text, so every time within one day formats to the same string and selects
        // that whole day's records.
        AppDatabase.getInstance().locationDao().findByDate(LocationUtils.formatDate("dd, MMM yyyy", new Date(selectedDate)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RecordsSubscriber() {
                    @Override
                    public void onSuccess(Object locations) {
                        // The result is cast to a record list without a check.
                        List<LocationRecord> recordlist = (List<LocationRecord>) locations;
                        super.onSuccess(recordlist);
                        // For a null or empty result, the list is emptied, and the overlay stays
                        // up with its spinner hidden and a "no location" message.
                        if (recordlist == null || recordlist.size() <= 0) {
                            adapter.items.clear();
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.loadingLay).setVisibility(View.VISIBLE);
                            findViewById(R.id.loader).setVisibility(View.GONE);
                            locationHelpText.setText("No Location available at the moment");
                        } else {
                            // The adapter's contents are replaced, not appended, so switching days
                            // never mixes records.
                            adapter.items.clear();
                            adapter.items.addAll(recordlist);
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.loadingLay).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        String message = throwable.getLocalizedMessage();
                        // The overlay stops loading and shows why, as it does for a day with no records.
                        findViewById(R.id.loader).setVisibility(View.GONE);
                        locationHelpText.setText(message);
                    }
                });

    }

    /**
     * The captured Calendar keeps the current time of day, so onDateSet yields the picked day at
     * the present clock time. The month is zero-based in both the picker and Calendar, for example
     * 2 for March.
     */
    public void showDatePicker() {
        // Use the current date as the default date in the date picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        // Create a new DatePickerDialog instance and show it
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectedDate = c.getTimeInMillis();
                loadRecords(selectedDate);
            }
        }, year, month, dayOfMonth);
        dialog.show();
    }

}
