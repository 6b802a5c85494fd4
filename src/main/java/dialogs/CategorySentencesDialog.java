/*
 * Dialog that lists the sentences of one category, read from FavouriteStore on each creation. The
 * caller must pass arguments with a "category" string; getArguments() is null without them and the
 * dialog fails.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import com.eltefen.englishtokannadatranslator.utils.BottomSheetListView;
import com.eltefen.englishtokannadtranslator.R;

import java.util.List;

import database.FavouriteStore;

/**
 * Lists the sentences of the category passed under the argument "category".
 */
public class CategorySentencesDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_category_sentences, container, false);
        String category = getArguments().getString("category");
        // Sentences come back in asset-file order; an unknown category gives an empty list.
        List<String> sentences = new FavouriteStore(requireContext()).getSentences(category);
        BottomSheetListView sentenceList = view.findViewById(R.id.lv_sentences);
        sentenceList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, sentences));
        return view;
    }
}
