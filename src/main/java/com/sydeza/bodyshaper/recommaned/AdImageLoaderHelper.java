/*
 * Makes one blocking HTTP request and returns the body as JSON, so it must run off the main
 * thread. Parameters are url-encoded into one form string, which becomes the query for GET or the
 * request body for POST. Any exception, including an HTTP error status or a body that is not a
 * JSON object, yields an empty JSONObject instead of being thrown.
 */
package com.sydeza.bodyshaper.recommaned;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** Asks the ad catalog server for JSON. */
public class AdImageLoaderHelper {

    /**
     * GET sends the params as the query, POST as a url-encoded form. The answer is parsed as a
     * JSONObject; a failed request or parse gives an empty one.
     */
    public JSONObject request(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair param : params) {
                // The separator goes only between pairs, giving a=1&b=2 with no leading ampersand.
                if (form.length() > 0) {
                    form.append('&');
                }
                // Names and values are encoded as UTF-8, so a space becomes + and an & inside a
                // value becomes %26.
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // The match is exact and case-sensitive: "post", null or any other method is sent as
            // GET.
            boolean post = "POST".equals(method);
            if (!post && form.length() > 0) {
                // Appends with & when the url already has a query, e.g. list.php?x=1 plus a=2
                // gives list.php?x=1&a=2.
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                // setDoOutput must be set before getOutputStream, or the body cannot be written.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream. The bytes are decoded only once, at the
            // end, so a UTF-8 character split across two 4096-byte chunks stays intact.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            // The JSONObject constructor throws if the top level is not an object, such as an
            // array; the catch below handles that.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // Callers cannot tell a failure from an empty answer; both come back as {}.
            return new JSONObject();
        }
    }
}
