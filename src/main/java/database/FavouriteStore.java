/*
 * SQLite store for the dictionary words, the user's saved translations and the phrasebook
 * sentences. onCreate runs on the first open of the database file: it makes both tables and fills
 * them from the asset file, skipping malformed lines. Queries that return words all go through
 * readWords, which expects the columns in WORD_COLUMNS order. Favourites are a 0/1 flag on words,
 * and saveTranslation upserts by text and type.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import models.SavedWord;
import models.SentenceCategory;

/**
 * The word store. The database is built on first use from the asset file, whose lines are
 * "w TAB text TAB meaning TAB type" for words and "s TAB category TAB sentence" for sentences.
 */
public class FavouriteStore extends SQLiteOpenHelper {

    static final String DB_NAME = "words.db";
    static final String DATA_FILE = "words.tsv";
    /**
     * Order matters: readWords reads these by position 0 to 4.
     */
    static final String WORD_COLUMNS = "id, text, meaning, type, favourite";

    private final Context context;

    public FavouriteStore(Context context) {
        // Version 1; the application context keeps the helper from holding an activity.
        super(context.getApplicationContext(), DB_NAME, null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL, meaning TEXT, type TEXT, favourite INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE sentences (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL, sentence TEXT NOT NULL)");
        // SQLiteOpenHelper runs onCreate in a transaction, so an exception here leaves no
        // half-filled database and the next open tries again.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty fields, so "w TAB cat TAB meaning TAB" gives 3 fields
                // and is skipped; lines with other tags or counts are skipped too.
                String[] f = line.split("\t");
                if (f[0].equals("w") && f.length == 4) {
                    db.execSQL("INSERT INTO words (text, meaning, type) VALUES (?, ?, ?)", new Object[]{f[1], f[2], f[3]});
                } else if (f[0].equals("s") && f.length == 3) {
                    db.execSQL("INSERT INTO sentences (category, sentence) VALUES (?, ?)", new Object[]{f[1], f[2]});
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception; createDatabase unwraps this again.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Builds the database from the asset file when it does not exist yet.
     */
    public void createDatabase() throws IOException {
        try {
            getWritableDatabase();
        } catch (UncheckedIOException e) {
            // Turns the wrapped asset read failure back into the IOException this method declares.
            throw e.getCause();
        }
    }

    public boolean openDatabase() {
        return getWritableDatabase().isOpen();
    }

    public boolean hasWords() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM words", null)) {
            // False for an empty table; true once at least one word row exists.
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /**
     * Words that contain the text, those that start with it first.
     */
    public List<SavedWord> search(String text) {
        // The second pattern puts prefix matches first: for "cat", "cat" and "catch" give NOT LIKE
        // 0 and come before "bobcat", which gives 1; ties sort by text.
        return readWords("SELECT " + WORD_COLUMNS + " FROM words WHERE text LIKE ? ORDER BY text NOT LIKE ?, text",
                "%" + text + "%", text + "%");
    }

    /**
     * A random word of the dictionary (saved translations left out), or null when there is none.
     */
    public SavedWord randomWord() {
        // Types "0" and "1" only, so saved online translations (type "2") are never picked.
        List<SavedWord> words = readWords("SELECT " + WORD_COLUMNS + " FROM words WHERE type IN (?, ?) ORDER BY RANDOM() LIMIT 1", "0", "1");
        return words.isEmpty() ? null : words.get(0);
    }

    public List<SavedWord> getFavouriteWords() {
        return readWords("SELECT " + WORD_COLUMNS + " FROM words WHERE favourite = ? ORDER BY text", "1");
    }

    public void setFavourite(SavedWord word, boolean favourite) {
        // Updates the passed object too, so a list holding it shows the new state without a
        // reload.
        word.favourite = favourite;
        getWritableDatabase().execSQL("UPDATE words SET favourite = ? WHERE id = ?", new Object[]{favourite ? 1 : 0, word.id});
    }

    public List<SentenceCategory> getSentenceCategories() {
        List<SentenceCategory> categories = new ArrayList<>();
        // MIN(id) orders categories by where each first appears in the asset file.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category FROM sentences GROUP BY category ORDER BY MIN(id)", null)) {
            while (c.moveToNext()) {
                categories.add(new SentenceCategory(c.getString(0)));
            }
        }
        return categories;
    }

    public List<String> getSentences(String category) {
        List<String> sentences = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT sentence FROM sentences WHERE category = ? ORDER BY id", new String[]{category})) {
            while (c.moveToNext()) {
                sentences.add(c.getString(0));
            }
        }
        return sentences;
    }

    /**
     * Keeps one entry per text and type: a new meaning replaces the old one.
     */
    public void saveTranslation(String text, String meaning, String type) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("meaning", meaning);
        values.put("type", type);
        // update returns the number of rows changed; 0 means no row has this text and type yet, so
        // one is inserted with favourite at its default 0.
        if (db.update("words", values, "text = ? AND type = ?", new String[]{text, type}) == 0) {
            db.insert("words", null, values);
        }
    }

    /**
     * Maps each row to a SavedWord; favourite is true only for the value 1.
     */
    private List<SavedWord> readWords(String sql, String... args) {
        List<SavedWord> words = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                SavedWord word = new SavedWord();
                word.id = c.getInt(0);
                word.text = c.getString(1);
                word.meaning = c.getString(2);
                word.type = c.getString(3);
                word.favourite = c.getInt(4) == 1;
                words.add(word);
            }
        }
        return words;
    }
}
