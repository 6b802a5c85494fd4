package belnobex;

import com.google.gson.JsonElement;

import endpoint.Body;
import endpoint.Headers;
import endpoint.POST;

import httpclient.RequestBody;

import rest.ApiCall;

public interface ApiService
{

    @Headers("Content-Type: application/json")
    @POST("AP/incrementAppClick")
    ApiCall<JsonElement> incrementAppClick(@Body RequestBody body);


    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    ApiCall<JsonElement> getAdsSettings(@Body RequestBody body);

}
