/*
 * Posts translation requests as JSON to baseUrl + "translate" through Retrofit and reads the
 * reply. translate builds a body {"text", "source", "target"} and returns an unstarted Call; the
 * caller enqueues it and passes the answer to translatedText, which gives null for any reply
 * without a "translatedText" member.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TranslateClient
{

    /**
     * Read on every createService call, so a change takes effect for the next request.
     */
    public static String baseUrl = "https://translate.example.com/";

    public static TranslateService createService()
    {
        // Retrofit callbacks are posted to the main thread, so enqueue callers can touch views
        // directly.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(TranslateService.class);
    }

    public static Call<JsonElement> translate(String text, String sourceCode, String targetCode)
    {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        body.addProperty("source", sourceCode);
        body.addProperty("target", targetCode);
        // Builds a new Retrofit instance for each request.
        return createService().translate(body);
    }

    /** The translated text of an answer, or null when the answer holds none. */
    public static String translatedText(JsonElement answer)
    {
        // Null covers a missing body, a non-object answer such as an array, and an object without
        // "translatedText".
        if (answer == null || !answer.isJsonObject() || !answer.getAsJsonObject().has("translatedText")) {
            return null;
        }
        return answer.getAsJsonObject().get("translatedText").getAsString();
    }

}
