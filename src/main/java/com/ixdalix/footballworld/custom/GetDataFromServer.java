/*
 * Posts optional form fields to a server address and parses the whole response body as JSON; one
 * method returns an object and the other an array. Both methods use the same static client,
 * request and entity fields, so each call overwrites what the previous call left there. Any
 * failure, from sending the request to parsing the text, is printed and turned into a null result,
 * so callers must check for null.
 */
package com.ixdalix.footballworld.custom;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetDataFromServer extends Activity {
    static HttpPost httpPostForGetData;
    /**
     * A single client, created when the class loads and reused by every request from both methods.
     */
    static HttpClient httpclient = new DefaultHttpClient();
    static HttpEntity entity;

    // Sends data to server and gets And returns JSON Object Value of it.
    public static JSONObject getData(String serverScriptPath, List<NameValuePair> postVars) {
        // A fresh request per call; the static field keeps it after the call returns, until the
        // next call replaces it.
        httpPostForGetData = new HttpPost(serverScriptPath);// Server Script Path
        try {
            // With null fields the POST is sent with no body at all.
            if (postVars != null) {
                // This local entity hides the static field only inside the if block; the
                // assignment after the block writes the static field.
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postVars, "UTF-8"); // Initializing Entity
                entity.setContentEncoding("UTF-8");// Encoding POST Data
                httpPostForGetData.setEntity(entity);// Attaching POST Data to HTTP POST
            }
            HttpResponse response = httpclient.execute(httpPostForGetData);// Execute HTTP Post Request
            // Null when the response has no body, which falls through to the null return.
            entity = response.getEntity();
            if (entity != null) {
                try {
                    // The response is read with the platform default charset, whatever encoding
                    // was used for the request.
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(entity.getContent()));
                    StringBuilder json = new StringBuilder();
                    String tempLine = null;
                    while ((tempLine = reader.readLine()) != null) {
                        // Each line gets a newline back, which the JSON parser skips as
                        // whitespace; an empty body makes the parse throw, so the method returns
                        // null.
                        json.append(tempLine + "\n");
                    }
                    reader.close();// Closing Reader
                    // Text that is valid JSON but not an object, such as a top-level array, also
                    // throws here and ends in null.
                    return new JSONObject(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getData but parses the body as a JSONArray, so [{"id":1}] gives a one-element
     * array and a top-level object gives null.
     */
    public static JSONArray getArrayData(String serverScriptPath, List<NameValuePair> postVars) {
        httpPostForGetData = new HttpPost(serverScriptPath);
        try {
            if (postVars != null) {
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postVars, "UTF-8");
                entity.setContentEncoding("UTF-8");// Encoding POST Data
                httpPostForGetData.setEntity(entity);// Attaching POST Data to HTTP POST
            }
            HttpResponse response = httpclient.execute(httpPostForGetData);
            entity = response.getEntity();
            if (entity != null) {
                InputStream is = null;
                try {
                    is = entity.getContent();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is));
                    StringBuilder json = new StringBuilder();
                    String tempLine = null;
                    while ((tempLine = reader.readLine()) != null) {
                        json.append(tempLine + "\n");
                    }
                    String jsonString = json.toString();
                    reader.close();// Closing Reader
                    return new JSONArray(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        // This runs after the return value is built; if closing throws, the outer
                        // catch prints the error and the method returns null instead.
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
