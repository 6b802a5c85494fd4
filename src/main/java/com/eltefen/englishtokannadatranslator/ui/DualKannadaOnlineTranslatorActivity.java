/*
 * Translates typed text online between the languages chosen in ChooseSelectActivity and saves each
 * successful result to FavouriteStore. The input can be prefilled from a "headtranslation" extra
 * or, failing that, a "snapTranslate" extra. The language names and codes live in static fields of
 * ChooseSelectActivity. This screen opens that activity in mode "from" or "to" and reads the names
 * again on each resume, so a choice made there shows on return.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtokannadatranslator.utils.AppUtils;
import com.eltefen.englishtokannadatranslator.utils.ToastHelper;
import com.eltefen.englishtokannadatranslator.utils.TranslateClient;
import com.eltefen.englishtokannadtranslator.R;
import com.google.gson.JsonElement;

import java.io.IOException;

import belnobex.AppLog;
import database.FavouriteStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DualKannadaOnlineTranslatorActivity extends AppCompatActivity {

    EditText inputEditText;
    TextView sourceLanguageText, targetLanguageText, resultText;
    FavouriteStore db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_translator);

        inputEditText = findViewById(R.id.inputText);
        sourceLanguageText = findViewById(R.id.sourceLanguage);
        targetLanguageText = findViewById(R.id.targetLanguage);
        resultText = findViewById(R.id.resultText);
        Button translateButton = findViewById(R.id.translateButton);
        Button copyButton = findViewById(R.id.copyButton);

        String text = getIntent().getStringExtra("headtranslation");
        // "headtranslation" wins when both extras are present.
        if (text == null) {
            text = getIntent().getStringExtra("snapTranslate");
        }
        if (text != null) {
            inputEditText.setText(text);
        }

        // The store uses the application context; a createDatabase failure is only printed, and
        // the screen still opens.
        db = new FavouriteStore(getApplicationContext());
        try {
            db.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        sourceLanguageText.setOnClickListener(v -> chooseLanguage("from"));
        targetLanguageText.setOnClickListener(v -> chooseLanguage("to"));
        translateButton.setOnClickListener(v -> translate());
        copyButton.setOnClickListener(v -> AppUtils.copyToClipboard(this, resultText.getText().toString()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, because the choice is made in ChooseSelectActivity and stored
        // in its static fields.
        sourceLanguageText.setText(ChooseSelectActivity.sourceLanguageName);
        targetLanguageText.setText(ChooseSelectActivity.targetLanguageName);
    }

    private void chooseLanguage(String mode) {
        startActivity(new Intent(this, ChooseSelectActivity.class).putExtra("translate", mode));
    }

    private void translate() {
        String text = inputEditText.getText().toString().trim();
        if (text.isEmpty()) {
            ToastHelper.showShortToast(this, "Please enter text to translate");
            return;
        }
        // The codes are read when the button is pressed, so the latest choice applies.
        TranslateClient.translate(text, ChooseSelectActivity.sourceLanguageCode, ChooseSelectActivity.targetLanguageCode)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String result = TranslateClient.translatedText(response.body());
                        if (result == null) {
                            // The HTTP status code is logged to help tell an error reply from an
                            // unreadable one.
                            AppLog.debug("translate", "failed :: " + response.code());
                            ToastHelper.showShortToast(DualKannadaOnlineTranslatorActivity.this, "Translation failed");
                            return;
                        }
                        resultText.setText(result);
                        // Only successful translations are saved, together with the text as it was
                        // when sent.
                        db.saveTranslation(text, result, "2");
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        AppLog.debug("translate", "failed :: " + t.getLocalizedMessage());
                        ToastHelper.showShortToast(DualKannadaOnlineTranslatorActivity.this, "Translation failed");
                    }
                });
    }
}
