package belnobex;

import converter.RetrofitFactory;
import logging.HttpLogger;
import rest.Retrofit;

public class ApiClient
{

    public static String baseUrl = "http://203.0.113.10:3004/";
    public static ApiService createService()
    {
        HttpLogger httpLogger = new HttpLogger();
        httpLogger.setLevel(HttpLogger.LogLevel.NONE);
        Retrofit retrofit = new Retrofit.RetrofitBuilder()
                .addConverterFactory(RetrofitFactory.create())
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(ApiService.class);
    }

}
