/*
 * Shows one SavedWord passed in the "word" extra, with a title chosen by the "wod" flag. The
 * checkbox toggles the word's favourite state in FavouriteStore, and a button copies the meaning.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtokannadatranslator.utils.AppUtils;
import com.eltefen.englishtokannadtranslator.R;

import database.FavouriteStore;
import models.SavedWord;

/**
 * Shows a word of the store with its meaning. The "wod" extra marks the word of the day.
 */
public class DualKannadaDetailActivity extends AppCompatActivity {

    SavedWord word;
    FavouriteStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        // The word arrives serialized in the intent, so this object is separate from the one in
        // the caller's list.
        word = (SavedWord) getIntent().getSerializableExtra("word");
        store = new FavouriteStore(this);

        TextView title = findViewById(R.id.detailTitle);
        title.setText(getIntent().getBooleanExtra("wod", false) ? "Word of the Day" : "Word Meaning");
        ((TextView) findViewById(R.id.detailWord)).setText(word.text);
        ((TextView) findViewById(R.id.detailMeaning)).setText(word.meaning);

        CheckBox favourite = findViewById(R.id.detailFavourite);
        // The saved state is set before the listener is attached, so showing it does not write to
        // the store.
        favourite.setChecked(word.favourite);
        // Each toggle is written to the store at once.
        favourite.setOnCheckedChangeListener((button, checked) -> store.setFavourite(word, checked));
        findViewById(R.id.detailCopy).setOnClickListener(v -> AppUtils.copyToClipboard(this, word.meaning));
    }
}
