/*
 * Runs a two-sided English and Kannada conversation. Each side has its own input and button, and a
 * press adds the text as a new turn, then asks TranslateClient to translate it into the other
 * language. When the reply comes, the translation is appended to that same turn. A failure only
 * shows a toast and leaves the turn untranslated. turns backs the ArrayAdapter directly, so every
 * change to it is followed by notifyDataSetChanged.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtokannadatranslator.utils.AdConstants;
import com.eltefen.englishtokannadatranslator.utils.ToastHelper;
import com.eltefen.englishtokannadatranslator.utils.ToastUtil;
import com.eltefen.englishtokannadatranslator.utils.TranslateClient;
import com.eltefen.englishtokannadtranslator.R;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationActivity extends AppCompatActivity {

    // one entry a turn: what was said, then its translation
    List<String> turns = new ArrayList<>();
    /**
     * Shows turns in a simple one-line layout; the newline added by a translation shows as a
     * second line of the turn.
     */
    ArrayAdapter<String> turnAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        ListView conversationList = findViewById(R.id.conversationList);
        turnAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, turns);
        conversationList.setAdapter(turnAdapter);

        EditText englishInput = findViewById(R.id.englishInput);
        EditText kannadaInput = findViewById(R.id.kannadaInput);
        Button englishButton = findViewById(R.id.englishButton);
        Button kannadaButton = findViewById(R.id.kannadaButton);
        englishInput.setHint(AdConstants.languageEnglish);
        kannadaInput.setHint(AdConstants.languageKannada);
        englishButton.setText(AdConstants.languageEnglish);
        kannadaButton.setText(AdConstants.languageKannada);

        // Each button translates from its own language into the other: the name labels the turn,
        // and the code goes to the translation call.
        englishButton.setOnClickListener(v -> translateTurn(englishInput,
                AdConstants.languageEnglish, AdConstants.languageCodeEnglish,
                AdConstants.languageKannada, AdConstants.languageCodeKannada));
        kannadaButton.setOnClickListener(v -> translateTurn(kannadaInput,
                AdConstants.languageKannada, AdConstants.languageCodeKannada,
                AdConstants.languageEnglish, AdConstants.languageCodeEnglish));
    }

    private void translateTurn(EditText input, String sourceName, String sourceCode, String targetName, String targetCode) {
        String text = input.getText().toString().trim();
        // The text is trimmed first, so input of only spaces is rejected like empty input.
        if (text.isEmpty()) {
            ToastHelper.showShortToast(this, "Please enter text to translate");
            return;
        }
        // the turn takes its place now, so turns stay in the order they were said
        int position = turns.size();
        turns.add(sourceName + ": " + text);
        turnAdapter.notifyDataSetChanged();
        // The input is cleared only after text is taken, so the request still carries what was
        // typed.
        input.setText("");

        TranslateClient.translate(text, sourceCode, targetCode).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                String result = TranslateClient.translatedText(response.body());
                // A null result from translatedText counts as a failure, and the toast names the
                // text that failed.
                if (result == null) {
                    ToastUtil.showLongToast(ConversationActivity.this, "Translation failed: " + text);
                    return;
                }
                // Uses the index captured at send time, so a reply that arrives after later turns
                // still joins its own turn; for example, "English: hi" becomes "English:
                // hi\nKannada: <result>".
                turns.set(position, turns.get(position) + "\n" + targetName + ": " + result);
                turnAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                ToastUtil.showLongToast(ConversationActivity.this, "Translation failed: " + text);
            }
        });
    }
}
