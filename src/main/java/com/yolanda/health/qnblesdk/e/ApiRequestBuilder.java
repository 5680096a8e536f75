/*
 * Posts a form to the address set through setServer and returns the reply body as text. setServer
 * must run before registerDevice, since the request URL is that address with the endpoint path
 * appended.
 */
package com.yolanda.health.qnblesdk.e;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the SDK's server, whose address QNBleApi takes from the app's manifest
 * (meta-data qn_sdk_server). Replies come back encoded; EncryptUtils.decrypt reads them.
 */
public class ApiRequestBuilder {

    /**
     * volatile so an address set on one thread is seen by a request on another.
     */
    private static volatile String server;

    public static void setServer(String url) {
        server = url;
    }

    /** Registers the device for the user's token; returns the server's encoded reply. */
    public static String registerDevice(String token, String mac, String locale) throws IOException {
        // Each value is URL-encoded, so an & or = inside the token cannot break the form fields.
        String form = "token=" + URLEncoder.encode(token, "UTF-8") + "&mac=" + URLEncoder.encode(mac, "UTF-8")
                + "&locale=" + URLEncoder.encode(locale, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "api/sdk/device/register").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // A status of 400 or above still yields its body, read from the error stream, rather
            // than an exception.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads in 1 KB chunks until the stream ends; with no stream the reply is an empty
            // string.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
