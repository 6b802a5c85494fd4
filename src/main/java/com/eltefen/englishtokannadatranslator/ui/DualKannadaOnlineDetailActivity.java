/*
 * Shows a saved online translation passed in the "word" extra in the shared word-detail layout,
 * with the favourite checkbox hidden and a copy button for the translation.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtokannadatranslator.utils.AppUtils;
import com.eltefen.englishtokannadtranslator.R;

import models.SavedWord;

/**
 * Shows a saved online translation: the text and its translation.
 */
public class DualKannadaOnlineDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        // The text field holds the source text and the meaning field holds its translation.
        SavedWord word = (SavedWord) getIntent().getSerializableExtra("word");

        ((TextView) findViewById(R.id.detailTitle)).setText("Online Translation");
        ((TextView) findViewById(R.id.detailWord)).setText(word.text);
        ((TextView) findViewById(R.id.detailMeaning)).setText(word.meaning);
        // The detail layout is shared with the word screen; its favourite control is removed here
        // and takes no space.
        findViewById(R.id.detailFavourite).setVisibility(View.GONE);
        findViewById(R.id.detailCopy).setOnClickListener(v -> AppUtils.copyToClipboard(this, word.meaning));
    }
}
