/*
 * The one Retrofit endpoint: POST to "translate" with a JSON object, answered as an untyped JSON
 * element.
 */
package com.eltefen.englishtokannadatranslator.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TranslateService
{

    // body: {"text", "source", "target"}; answer: {"translatedText"}
    @Headers("Content-Type: application/json")
    @POST("translate")
    Call<JsonElement> translate(@Body JsonObject body);

}
