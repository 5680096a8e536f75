package com.norradex.igao.igao.net;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A 2xx body goes to onSuccess; a failure, or a reply with another code, goes to onError, whose
 * message is then the server's error body (the status line when the body is empty).
 */
public abstract class RetrofitCallBack implements Callback<String> {

    public abstract void onSuccess(String response);

    public abstract void onError(Throwable e);

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
            return;
        }
        String message = "";
        ResponseBody error = response.errorBody();
        try {
            if (error != null) {
                message = error.string();
            }
        } catch (IOException e) {
            message = e.toString();
        }
        onError(new Throwable(message.isEmpty() ? response.code() + " " + response.message() : message));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        onError(t);
    }
}
