/*
 * Builds a Retrofit client for the static baseUrl with a Gson converter and returns an ApiService
 * proxy. The ad screens also put baseUrl in front of relative image paths.
 */
package belnobex;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class ApiClient
{

    public static String baseUrl = "http://203.0.113.10:3004/";
    /**
     * Each call builds a new Retrofit instance; nothing is cached between calls.
     */
    public static ApiService createService()
    {
        HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor();
        httpLogger.setLevel(HttpLoggingInterceptor.Level.NONE);
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(ApiService.class);
    }

}
