/*
 * Shows sentence categories from the local database in a grid, and tapping a cell opens a dialog
 * for that category. onCreate sets up the toolbar, a banner ad and the database, then fills the
 * grid through SentenceCategoryAdapter. The FavouriteStore held in database is opened in onCreate
 * and closed in onDestroy, so category reads must happen between those two points. The options
 * menu hands each action to MenuActions.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtokannadatranslator.utils.AdManager;
import com.eltefen.englishtokannadatranslator.utils.MenuActions;
import com.eltefen.englishtokannadtranslator.R;

import java.io.IOException;
import java.util.List;

import adapters.FavouriteWordAdapter;
import adapters.SentenceCategoryAdapter;
import database.FavouriteStore;
import dialogs.CategorySentencesDialog;
import models.SavedWord;
import models.SentenceCategory;

public class DualSentencesActivity extends AppCompatActivity {

    SentenceCategoryAdapter sentenceAdapter;
    List<SentenceCategory> sentences;
    Toolbar toolbar;
    FavouriteStore database;
    GridView sentenceGrid;
    CategorySentencesDialog categoryDialog;

    /**
     * The action bar's own title is blanked so only the custom toolbar_title text shows, and the
     * navigation icon behaves like the back button.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Sentence List");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads all favourite words through its own FavouriteStore instance and wraps them in a
     * FavouriteWordAdapter held in a local variable.
     */
    private void loadSentenceList() {
        List<SavedWord> allFavWords = new FavouriteStore(getApplicationContext()).getFavouriteWords();
        FavouriteWordAdapter adapter = new FavouriteWordAdapter(allFavWords, getApplicationContext());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentense_list);
        setupToolbar();
        loadSentenceList();
        database = new FavouriteStore(getApplicationContext());
        sentenceGrid = findViewById(R.id.gridwordLayout);
        new AdManager(this).loadBannerAd(findViewById(R.id.fl_Sentence));
        // createDatabase runs before openDatabase, and getSentenceCategories below depends on
        // both; an IOException is only printed, so execution still reaches the category query.
        try {
            database.createDatabase();
            Log.d("db", "=>" + database.openDatabase());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The size log on the next line dereferences this result, so a null return would throw
        // there.
        sentences = database.getSentenceCategories();
        Log.e("size", "" + sentences.size());
        sentenceAdapter = new SentenceCategoryAdapter(sentences, getApplicationContext());
        sentenceGrid.setAdapter(sentenceAdapter);
        sentenceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each tap builds a new dialog, and the tapped category's name reaches it under
                // the bundle key "category".
                categoryDialog = new CategorySentencesDialog();
                Bundle bundle = new Bundle();
                bundle.putString("category", sentenceAdapter.getItem(position).getCategory());
                categoryDialog.show(getSupportFragmentManager(), categoryDialog.getTag());
                categoryDialog.setArguments(bundle);
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        MenuActions menuActions = new MenuActions(this);
        // Each known menu id is handled here and reports true; home acts as back, and any other id
        // goes to the superclass.
        switch (item.getItemId()) {
            case R.id.EduApp:
                menuActions.moreEducationApps();
                return true;
            case R.id.EntApp:
                menuActions.moreEntertainmentApps();
                return true;
            case R.id.rate:
                menuActions.rateApp();
                return true;
            case R.id.share:
                menuActions.shareApp();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Closes the store opened in onCreate before the activity is torn down.
     */
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }
}
