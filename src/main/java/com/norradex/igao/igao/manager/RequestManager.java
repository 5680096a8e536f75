package com.norradex.igao.igao.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the server's request interfaces on one Retrofit, set up by the Application.
 */
public class RequestManager {

    public static RequestManager mRetrofitManager;

    private final Retrofit mRetrofit;

    private RequestManager(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                // Answers reach the screens on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static void init(String baseUrl) {
        mRetrofitManager = new RequestManager(baseUrl);
    }

    public <T> T createRequest(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * The form parameters as the server takes them; they go over the connection as they are.
     */
    public static Map<String, String> encryptParams(Map<String, String> params) {
        return new HashMap<>(params);
    }
}
