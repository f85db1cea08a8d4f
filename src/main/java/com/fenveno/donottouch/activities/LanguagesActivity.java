/*
 * Fills a LanguageAdapter with display names and codes, marks the code saved under "lang" in the
 * default preferences, and gives the Apply click to LanguageClickListener.
 */
package com.fenveno.donottouch.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.Arrays;

import app.listeners.BaseActivity;
import app.listeners.LanguageClickListener;
import app.ringtone.ui.LanguageAdapter;

/**
 * Language picker: the saved language (English when none is saved) is marked, a tap moves the mark
 * and Apply saves it and goes on (LanguageClickListener).
 */
public class LanguagesActivity extends BaseActivity {

    public LanguageAdapter languageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);
        languageAdapter = new LanguageAdapter();
        // names and values are parallel by index: "Français" at index 2 goes with "fr" at index 2.
        // Adding a language means adding to both lists at the same position.
        languageAdapter.names = Arrays.asList("English", "Español", "Français", "Deutsch", "Português");
        languageAdapter.values = Arrays.asList("en", "es", "fr", "de", "pt");
        languageAdapter.context = this;
        // The saved code, not a name, is what the adapter compares against values to mark a row.
        languageAdapter.selectedValue = PreferenceManager.getDefaultSharedPreferences(this).getString("lang", "en");
        RecyclerView rvLanguages = findViewById(R.id.rvLanguages);
        rvLanguages.setLayoutManager(new LinearLayoutManager(this));
        rvLanguages.setAdapter(languageAdapter);
        // The listener gets this activity, through which it reaches languageAdapter's current
        // choice.
        findViewById(R.id.btnApply).setOnClickListener(new LanguageClickListener(this));
    }
}
