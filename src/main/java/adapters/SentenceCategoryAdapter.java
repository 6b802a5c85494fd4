/*
 * Supplies the cells of a grid of SentenceCategory items, inflating item_sentence_category once
 * for each recycled cell and filling its text view from getCategory.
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

import models.SentenceCategory;

/**
 * Grid adapter over the sentence categories; each cell shows the category name.
 */
public class SentenceCategoryAdapter extends BaseAdapter {

    List<SentenceCategory> categories;
    Context context;

    public SentenceCategoryAdapter(List<SentenceCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public SentenceCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused, and a new one is inflated only when none is given.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sentence_category, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_category);
        // getItem already returns SentenceCategory, so no cast is needed here.
        name.setText(getItem(position).getCategory());
        return convertView;
    }
}
