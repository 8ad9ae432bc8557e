/*
 * Sends HTTP requests and returns the response body as text, using three request methods that
 * differ in how `requestBody` is sent. `getmakeHttpRequest` appends `requestBody` to the URL and
 * returns the raw lines, or null on failure. `makeHttpRequest` writes `requestBody` as the request
 * body and strips an XML string wrapper from a 200 reply. `readJSONFeed` calls
 * `serverUrl/fileName` with either `keyName=keyValue` or `requestBody`, strips the same wrapper,
 * and logs the error stream on a non-200 reply. The response and connection fields are shared
 * across calls on one instance, so each call overwrites the previous call's results.
 */
package com.zaltavex.cashsalesystem.Activity;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DataRequest {
    HttpURLConnection connection = null;
    URL url = null;
    /**
     * Used three ways: as a URL suffix in `getmakeHttpRequest`, as the body in `makeHttpRequest`,
     * and as the fallback body in `readJSONFeed`.
     */
    String requestBody = common.Decode("") + "";
    String responseText = "";
    StringBuilder responseBuilder = null;
    InputStreamReader responseReader = null;
    String lastResponse = null;

    //convert inputstream to string
    public String createReturnData(InputStream inputStream) {
        String str = "";
        StringBuilder returnData = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while ((str = reader.readLine()) != null) {
                returnData.append(str+ "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnData.toString();
    }

    public String getmakeHttpRequest(String url, String method, String params) {
        // Reset first so that any exception below makes the method return null rather than an
        // earlier call's response.
        lastResponse = null;
        try {
            // Concatenated directly with no separator, so `url` must already end where the suffix
            // belongs.
            String makeCompleteUrl = url + requestBody;
            // `permitAll` lets the network calls below run on the calling thread, including the
            // main thread, where Android's default policy would throw
            // `NetworkOnMainThreadException`.
            if (android.os.Build.VERSION.SDK_INT > 9)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            URL myUrl = new URL(makeCompleteUrl);
            // This local variable shadows the `connection` field, so the field is left untouched.
            HttpURLConnection connection = (HttpURLConnection)myUrl.openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("charset", "UTF-8");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // A timeout raises a `SocketTimeoutException`, which is an `IOException`, so it is
            // caught below and null is returned.
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(30000);
            connection.connect();
            // Decodes using the platform default charset, unlike the other two methods, which name
            // UTF-8.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = new String();
            StringBuilder sbResult = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                sbResult.append(line + "\n");
            }
            reader.close();
            lastResponse = sbResult.toString();
        }catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return lastResponse;
    }


    /**
     * Returns "" rather than null when the reply is not 200 or an exception occurs, because
     * `responseText` is cleared first.
     */
    public String makeHttpRequest(String url, String method,String params) {
        responseText = "";
        try{
            URL myUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) myUrl.openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("charset", "UTF-8");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(30000);
            // Opening the output stream starts the request, so the body is sent before `connect()`
            // is reached.
            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(requestBody);
            writer.flush();
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                responseReader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                responseBuilder = new StringBuilder();
                char[] buffer = new char[1024];
                int read;
                while ((read = responseReader.read(buffer, 0, buffer.length)) != -1)
                {
                    responseBuilder.append(buffer, 0, read);
                }
                responseText = responseBuilder.toString().trim();
                if (responseText.contains("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"))
                {
                    responseText = responseText.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n", "");
                }

                if (responseText.contains("<string xmlns=\"http://tempuri.org/\">"))
                {
                    responseText = responseText.replace("<string xmlns=\"http://tempuri.org/\">", "");
                }
                if (responseText.contains("</string>"))
                {
                    responseText = responseText.replace("</string>", "");
                }
            }
        }catch (MalformedURLException e) {
            e.printStackTrace();

        }catch (IOException e){
            e.printStackTrace();
        }
        return responseText;
    }

    public String readJSONFeed(String serverUrl, String method,String fileName,String keyName,String keyValue) throws IOException {
        responseText = "";
        try {
            // Releases any connection still held in the field before the field is reused.
            if (connection != null)
                connection.disconnect();

            url = new URL(serverUrl+"/"+fileName);
            connection = (HttpURLConnection) url.openConnection();
            // A chunk length of 0 selects the default chunk size, so the body is streamed in
            // chunks and no length needs to be known in advance.
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("accept", "application/json");
            connection.setRequestMethod(method);
            connection.setAllowUserInteraction(false);
            connection.setUseCaches(false);
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setDoInput(true);
            if (method.equals("POST"))
            {
                connection.setDoOutput(true);
            }
            // An empty `keyValue` falls back to `requestBody`; otherwise the body is the pair with
            // no encoding, e.g. "id" and "42" give "id=42".
            String body = keyValue.equals("") ? requestBody : keyName+"="+keyValue;

            // With an empty body no output stream is opened, so nothing is written.
            if (!body.equals("")) {
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(body);
                writer.flush();
                os.close();
            }

            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                responseReader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                responseBuilder = new StringBuilder();
                char[] buffer = new char[1024];
                int read;
                while ((read = responseReader.read(buffer, 0, buffer.length)) != -1) {
                    responseBuilder.append(buffer, 0, read);
                }
                responseText = responseBuilder.toString().trim();
                // Unlike `makeHttpRequest`, this removes the declaration without requiring a
                // trailing "\r\n"; any leftover whitespace is trimmed on return.
                if (responseText.contains("<?xml version=\"1.0\" encoding=\"utf-8\"?>")) {
                    responseText = responseText.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
                }

                if (responseText.contains("<string xmlns=\"http://tempuri.org/\">")) {
                    responseText = responseText.replace("<string xmlns=\"http://tempuri.org/\">", "");
                }
                if (responseText.contains("</string>")) {
                    responseText = responseText.replace("</string>", "");
                }
            } else {
                // On a non-200 reply the server's error text is written to logcat with an empty
                // tag and to `ErrorLog` under `fileName`, and the method returns "".
                Log.i("", fileName+" --- "+ common.ConvertReaderToString(new InputStreamReader(connection.getErrorStream())));
                ErrorLog.WriteErrorLog(fileName, fileName+" --- "+common.ConvertReaderToString(new InputStreamReader(connection.getErrorStream())));
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(responseReader!=null)
            {
                responseReader.close();
            }
            // the connection is still null when the URL could not be built
            if (connection != null)
            {
                connection.disconnect();
            }
            // Cleared so that the next call's disconnect check skips it.
            connection = null;
        }
        return responseText.toString().trim();
    }
}
