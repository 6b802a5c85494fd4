/*
 * Shows a searchable list of language names and records the one the user taps as either the
 * translation source or the translation target. onCreate builds the name-to-code map, fills the
 * ListView from its keys and wires a search box whose every edit calls filterLanguages to swap in
 * a new adapter. A tap looks up the code for the tapped name and writes the code and name into
 * public static fields, which keep the choice after the activity finishes. The intent extra read
 * at creation decides which of the two pairs a tap writes.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.eltefen.englishtokannadatranslator.utils.AdManager;
import com.eltefen.englishtokannadtranslator.R;

import java.util.ArrayList;
import java.util.HashMap;

import belnobex.AppLog;

public class ChooseSelectActivity extends AppCompatActivity {

    /**
     * The source and target selections are static, so they stay set after finish(); each tap in
     * onItemClick overwrites exactly one code/name pair.
     */
    public static String sourceLanguageCode = "en";
    public static String sourceLanguageName = "auto";

    /**
     * Copied from the "translate" intent extra in onCreate; the value "to" sends a tap to the
     * target fields, and any other value sends it to the source fields.
     */
    public static String translateMode = "translate";
    public static String targetLanguageCode = "kn";
    public static String targetLanguageName = "Kannada";

    /**
     * Holds every key of the language map, in the map's iteration order; both the unfiltered list
     * and the search filter read from it.
     */
    String[] languageNames;

    /**
     * Replaced by a fresh adapter in onCreate and on every call to filterLanguages, so after each
     * call it matches what the list shows.
     */
    ArrayAdapter<String> languageAdapter;
    ListView languageList;

    FrameLayout bannerAdContainer;

    // key: language name
    // value: language codes (the second one may be empty)

    public static HashMap<String, String[]> buildLanguageMap() {

        // Builds a new map on each call, keyed by display name. Only element 0 of each code array
        // is read in this class, so entries whose second code is empty, such as Corsican, can
        // still be selected.
        HashMap<String, String[]> languageMap = new HashMap<>();

        languageMap.clear();

        languageMap.put("Afrikaans", new String[]{"af", "af"});
        languageMap.put("Albanian", new String[]{"sq", "sq"});
        languageMap.put("Amharic", new String[]{"am", "am"});
        languageMap.put("Arabic", new String[]{"ar", "ar"});
        languageMap.put("Armenian", new String[]{"hy", "hy"});
        languageMap.put("Azerbaijani", new String[]{"az", "az"});
        languageMap.put("Basque", new String[]{"eu", "eu"});
        languageMap.put("Belarusian", new String[]{"be", "be"});
        languageMap.put("Bengali", new String[]{"bn", "bn"});
        languageMap.put("Bosnian", new String[]{"bs", "bs"});
        languageMap.put("Bulgarian", new String[]{"bg", "bg"});
        languageMap.put("Catalan", new String[]{"ca", "ca"});
        languageMap.put("Cebuano", new String[]{"ceb", "ceb"});
        languageMap.put("Chinese (Simplified)", new String[]{"zh", "zh"});
        languageMap.put("Chinese (Traditional)", new String[]{"zh-TW", ""});
        languageMap.put("Corsican", new String[]{"co", ""});
        languageMap.put("Croatian", new String[]{"hr", "hr"});
        languageMap.put("Czech", new String[]{"cs", "cs"});
        languageMap.put("Danish", new String[]{"da", "da"});
        languageMap.put("Dutch", new String[]{"nl", "nl"});
        languageMap.put("English", new String[]{"en", "en"});
        languageMap.put("Esperanto", new String[]{"eo", "eo"});
        languageMap.put("Estonian", new String[]{"et", "et"});
        languageMap.put("Finnish", new String[]{"fi", "fi"});
        languageMap.put("French", new String[]{"fr", "fr"});
        languageMap.put("Frisian", new String[]{"fy", ""});
        languageMap.put("Galician", new String[]{"gl", "gl"});
        languageMap.put("Georgian", new String[]{"ka", "ka"});
        languageMap.put("German", new String[]{"de", "de"});
        languageMap.put("Greek", new String[]{"el", "el"});
        languageMap.put("Gujarati", new String[]{"gu", "gu"});
        languageMap.put("Haitian Creole", new String[]{"ht", "ht"});
        languageMap.put("Hausa", new String[]{"ha", ""});
        languageMap.put("Hawaiian", new String[]{"haw", ""});
        languageMap.put("Hebrew", new String[]{"he", "he"});
        languageMap.put("Hindi", new String[]{"hi", "hi"});
        languageMap.put("Hmong", new String[]{"hmn", ""});
        languageMap.put("Hungarian", new String[]{"hu", "hu"});
        languageMap.put("Icelandic", new String[]{"is", "is"});
        languageMap.put("Igbo", new String[]{"ig", ""});
        languageMap.put("Indonesian", new String[]{"id", "id"});
        languageMap.put("Irish", new String[]{"ga", "ga"});
        languageMap.put("Italian", new String[]{"it", "it"});
        languageMap.put("Japanese", new String[]{"ja", "ja"});
        languageMap.put("Javanese", new String[]{"jv", "jv"});
        languageMap.put("Kannada", new String[]{"kn", "kn"});
        languageMap.put("Kazakh", new String[]{"kk", "kk"});
        languageMap.put("Khmer", new String[]{"km", "km"});
        languageMap.put("Korean", new String[]{"ko", "ko"});
        languageMap.put("Kurdish", new String[]{"ku", ""});
        languageMap.put("Kyrgyz", new String[]{"ky", "ky"});
        languageMap.put("Lao", new String[]{"lo", "lo"});
        languageMap.put("Latin", new String[]{"la", "la"});
        languageMap.put("Latvian", new String[]{"lv", "lv"});
        languageMap.put("Lithuanian", new String[]{"lt", "lt"});
        languageMap.put("Luxembourgish", new String[]{"lb", "lb"});
        languageMap.put("Macedonian", new String[]{"mk", "mk"});
        languageMap.put("Malagasy", new String[]{"mg", "mg"});
        languageMap.put("Malay", new String[]{"ms", "ms"});
        languageMap.put("Malayalam", new String[]{"ml", "ml"});
        languageMap.put("Maltese", new String[]{"mt", "mt"});
        languageMap.put("Maori", new String[]{"mi", "mi"});
        languageMap.put("Marathi", new String[]{"mr", "mr"});
        languageMap.put("Mongolian", new String[]{"mn", "mn"});
        languageMap.put("Myanmar (Burmese)", new String[]{"my", "my"});
        languageMap.put("Nepali", new String[]{"ne", "ne"});
        languageMap.put("Norwegian", new String[]{"no", "no"});
        languageMap.put("Nyanja (Chichewa)", new String[]{"ny", ""});
        languageMap.put("Odia (Oriya)", new String[]{"or", ""});
        languageMap.put("Pashto", new String[]{"ps", ""});
        languageMap.put("Persian", new String[]{"fa", "fa"});
        languageMap.put("Polish", new String[]{"pl", "pl"});
        languageMap.put("Portuguese (Portugal, Brazil)", new String[]{"pt", "pt"});
        languageMap.put("Punjabi", new String[]{"pa", "pa"});
        languageMap.put("Romanian", new String[]{"ro", "ro"});
        languageMap.put("Russian", new String[]{"ru", "ru"});
        languageMap.put("Samoan", new String[]{"sm", ""});
        languageMap.put("Scots Gaelic", new String[]{"gd", "gd"});
        languageMap.put("Serbian", new String[]{"sr", "sr"});
        languageMap.put("Sesotho", new String[]{"st", ""});
        languageMap.put("Shona", new String[]{"sn", ""});
        languageMap.put("Sindhi", new String[]{"sd", ""});
        languageMap.put("Sinhala (Sinhalese)", new String[]{"si", "si"});
        languageMap.put("Slovak", new String[]{"sk", "sk"});
        languageMap.put("Slovenian", new String[]{"sl", "sl"});
        languageMap.put("Somali", new String[]{"so", ""});
        languageMap.put("Spanish", new String[]{"es", "es"});
        languageMap.put("Sundanese", new String[]{"su", "su"});
        languageMap.put("Swahili", new String[]{"sw", "sw"});
        languageMap.put("Swedish", new String[]{"sv", "sv"});
        languageMap.put("Tagalog (Filipino)", new String[]{"tl", "tl"});
        languageMap.put("Tajik", new String[]{"tg", "tg"});
        languageMap.put("Tamil", new String[]{"ta", "ta"});
        languageMap.put("Telugu", new String[]{"te", "te"});
        languageMap.put("Thai", new String[]{"th", "th"});
        languageMap.put("Turkish", new String[]{"tr", "tr"});
        languageMap.put("Ukrainian", new String[]{"uk", "uk"});
        languageMap.put("Urdu", new String[]{"ur", "ur"});
        languageMap.put("Uzbek", new String[]{"uz", "uz"});
        languageMap.put("Vietnamese", new String[]{"vi", "vi"});
        languageMap.put("Welsh", new String[]{"cy", "cy"});
        languageMap.put("Xhosa", new String[]{"xh", "xh"});
        languageMap.put("Yiddish", new String[]{"yi", "yi"});
        languageMap.put("Yoruba", new String[]{"yo", ""});
        languageMap.put("Zulu", new String[]{"zu", ""});

        return languageMap;
    }

    /**
     * Rebuilds the list adapter for a search string. An empty query restores every name; any other
     * query keeps the names that contain it, ignoring case. For example, "KAN" is lowered to "kan"
     * and keeps "Kannada". The query must be non-null because length() is called on it.
     */
    public void filterLanguages(String query) {

        AppLog.debug("search", "search :: " + query);

        if (query.length() == 0) {

            // Wraps the full languageNames array, so clearing the search box shows the same
            // entries as onCreate did.
            languageAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_list_item_1,
                    languageNames
            ) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);
                    // The font is loaded on every getView call and set on the built-in text1 view
                    // of simple_list_item_1, so each row uses orkney_medium instead of the default
                    // typeface.
                    Typeface typeface = ResourcesCompat.getFont(ChooseSelectActivity.this.getApplicationContext(), R.font.orkney_medium);
                    textView.setTypeface(typeface);

                    return view;
                }
            };

            languageList.setAdapter(languageAdapter);

            AppLog.debug("search", "search :: " + languageNames.length);

        } else {

            // Collects matches in languageNames order; when nothing matches, the list shown is
            // empty rather than full.
            ArrayList<String> filteredList = new ArrayList<>();

            for (String lang : languageNames) {
                if (lang.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(lang);
                }
            }

            AppLog.debug("search", "search :: " + filteredList.size());


            // This is the same font-applying adapter as in the empty-query branch, but it is built
            // over the filtered names.
            languageAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_list_item_1,
                    filteredList
            ) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);
                    Typeface typeface = ResourcesCompat.getFont(ChooseSelectActivity.this.getApplicationContext(), R.font.orkney_medium);
                    textView.setTypeface(typeface);

                    return view;
                }
            };

            languageList.setAdapter(languageAdapter);
            languageList.deferNotifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_langauge);

        // Fixed for this visit: it decides whether a tap sets the target language ("to") or the
        // source language.
        translateMode = getIntent().getStringExtra("translate");

        HashMap<String, String[]> languageMap = buildLanguageMap();

        // HashMap keeps no insertion order, so the names appear in hash order, not in the
        // alphabetical order of the put calls.
        languageNames = languageMap.keySet().toArray(new String[0]);

        // This initial adapter covers all names, and its getView restyles each row with the app
        // font, the same way the filter adapters do.
        languageAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                languageNames
        ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                Typeface typeface = ResourcesCompat.getFont(ChooseSelectActivity.this.getApplicationContext(), R.font.orkney_medium);
                textView.setTypeface(typeface);

                return view;
            }
        };

        languageList = findViewById(R.id.langList);

        bannerAdContainer = findViewById(R.id.bannerAdsLang);

        // The banner container from the layout is handed to AdManager, which fills it.
        AdManager adManager = new AdManager(ChooseSelectActivity.this);
        adManager.showBannerAd(bannerAdContainer);

        languageList.setAdapter(languageAdapter);

        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the adapter that is currently attached, so a position in a
                // filtered list still gives the name the user actually saw.
                String selectedLanguage = (String) parent.getItemAtPosition(position);
                // The displayed name is the map key, so the lookup returns its pair of codes, and
                // element 0 becomes the selected code.
                String languageCode = languageMap.get(selectedLanguage)[0];

                // For example, with the extra set to "to", tapping Kannada sets targetLanguageCode
                // to "kn" and targetLanguageName to "Kannada"; in any other mode the same tap
                // writes the source pair instead.
                if (translateMode.equals("to")) {
                    targetLanguageCode = languageCode;
                    targetLanguageName = selectedLanguage;
                } else {
                    sourceLanguageCode = languageCode;
                    sourceLanguageName = selectedLanguage;
                }
                // No result intent is set, so after the screen closes the choice exists only in
                // the static fields.
                finish();
            }
        });

        // The back image closes the screen without changing any selection.
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        EditText searchEditText = findViewById(R.id.searchEdt);

        // Only afterTextChanged does anything, so each edit, including deleting back to an empty
        // box, reruns the filter with the box's full current text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {

                filterLanguages(edit.toString());

            }
        });
    }
}
