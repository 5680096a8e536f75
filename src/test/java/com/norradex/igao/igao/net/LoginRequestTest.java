/*
 * Runs the login requests against a BackendServer listening on the port of the app's base_url,
 * through the Retrofit interface that RequestManager provides. enqueue turns each asynchronous
 * call into a value by recording what reaches onSuccess or onError, and call and failure then
 * assert which of the two it was. A new server is started before each test and stopped after it.
 * Both tests request a code first; the first then logs in with the code the server issued and
 * reads both profiles with the returned token.
 */
package com.norradex.igao.igao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.manager.RequestManager;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import standin.BackendServer;

/**
 * The login chain as LoginActivity makes it, through the Application's RequestManager and
 * RetrofitCallBack, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from the base_url string, so the server listens where Retrofit sends
        // requests.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        server = new BackendServer(port, "stubs/standin/users.properties").start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void codeLogsInAndTheTokenReadsBothProfiles() throws Exception {
        RetrofitRequestInterface api = RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class);
        // The code must be requested first; server.codeOf then reads the code the server issued
        // for PHONE.
        call(api.getCodeTest(PHONE));
        String login = call(api.login(body("{\"phone\":\"" + PHONE + "\",\"code\":\"" + server.codeOf(PHONE) + "\"}")));
        // The accessToken from the login reply is passed to both profile calls.
        String token = new JSONObject(login).getString("accessToken");

        JSONObject current = new JSONObject(call(api.getCurrentInfo(token)));
        assertEquals("1001", current.getString("id"));
        assertEquals("male", current.getString("gender"));
        JSONObject child = new JSONObject(call(api.getCurrentChildInfo(token)));
        assertEquals("20150612", child.getString("birthday"));
        // nowHeight comes back as a string and is parsed to compare with 140.
        assertEquals(140, Integer.parseInt(child.getString("nowHeight")));
    }

    @Test
    public void aRefusedCodeArrivesAtOnErrorWithTheServersMsg() throws Exception {
        RetrofitRequestInterface api = RequestManager.mRetrofitManager.createRequest(RetrofitRequestInterface.class);
        call(api.getCodeTest(PHONE));
        // On a refused code the error's message is the server's JSON body, whose msg field is
        // checked.
        Throwable error = failure(api.login(body("{\"phone\":\"" + PHONE + "\",\"code\":\"wrong\"}")));
        assertEquals("验证码错误", new JSONObject(error.getMessage()).getString("msg"));

        // An unknown token fails too, again with a msg.
        assertNotNull(new JSONObject(failure(api.getCurrentInfo("no-such-token")).getMessage()).getString("msg"));
    }

    private static RequestBody body(String json) {
        return RequestBody.create(MediaType.parse("Content-Type, application/json"), json);
    }

    /**
     * Returns the response body text, or fails the test with the error as its cause if the call
     * errored.
     */
    private static String call(Call<String> call) throws Exception {
        Object result = enqueue(call);
        if (result instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) result);
        }
        return (String) result;
    }

    /**
     * Returns the error, or fails the test if the call succeeded.
     */
    private static Throwable failure(Call<String> call) throws Exception {
        Object result = enqueue(call);
        if (!(result instanceof Throwable)) {
            throw new AssertionError("request passed: " + result);
        }
        return (Throwable) result;
    }

    /** Runs the main looper, where RetrofitCallBack answers, until the call has answered. */
    private static Object enqueue(Call<String> call) throws Exception {
        // AtomicReference, so the value set by the callback is seen by the polling loop.
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new RetrofitCallBack() {
            @Override
            public void onSuccess(String response) {
                result.set(response);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        // At most 1000 rounds with a 10 ms sleep each, about ten seconds; each round runs the main
        // looper's queued work, then gives the network thread time.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
