package com.eltefen.englishtokannadatranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtokannadtranslator.R;

import adapters.FavouriteWordAdapter;
import database.FavouriteStore;
import models.SavedWord;

/**
 * Lists the favourite words. The list is read again on every resume, so a word taken out in its
 * detail is gone on return.
 */
public class DualKannadaFavouritListActivity extends AppCompatActivity {

    ListView favList;
    FavouriteStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        store = new FavouriteStore(this);
        favList = findViewById(R.id.favList);
        favList.setEmptyView(findViewById(R.id.favEmpty));
        favList.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, DualKannadaDetailActivity.class).putExtra("word", (SavedWord) parent.getItemAtPosition(position))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        favList.setAdapter(new FavouriteWordAdapter(store.getFavouriteWords(), this));
    }
}
