/*
 * Declares two Retrofit POST endpoints, relative to ApiClient.baseUrl. Each takes a JSON
 * RequestBody built by the caller and returns the raw response as an untyped Gson JsonElement.
 */
package belnobex;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import retrofit2.Call;

public interface ApiService
{

    @Headers("Content-Type: application/json")
    @POST("AP/incrementAppClick")
    Call<JsonElement> incrementAppClick(@Body RequestBody body);


    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    Call<JsonElement> getAdsSettings(@Body RequestBody body);

}
