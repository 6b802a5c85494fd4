/*
 * Adapts a list of SavedWord for a list view: each row, inflated from item_word, shows the word
 * and its meaning, and the row's id is the word's stored id.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltefen.englishtokannadtranslator.R;

import java.util.List;

import models.SavedWord;

/**
 * Lists words with their meanings.
 */
public class FavouriteWordAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as given; changes to it show only after the adapter is notified.
     */
    private final List<SavedWord> words;
    private final Context context;

    public FavouriteWordAdapter(List<SavedWord> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the word's stored id, not its position, so it stays with the word if the list
        // is reordered.
        return words.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given; attachToRoot is false because the list
            // view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_word, parent, false);
        }
        SavedWord word = words.get(position);
        ((TextView) convertView.findViewById(R.id.wordText)).setText(word.text);
        ((TextView) convertView.findViewById(R.id.wordMeaning)).setText(word.meaning);
        return convertView;
    }
}
