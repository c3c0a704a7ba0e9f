/*
 * Converts an HTTP response body into T with Gson for Retrofit, and returns a ResultMy in place of
 * T instead of throwing when something fails. The body is read once into a string and scanned with
 * org.json for code and message, then the adapter parses it fully. If that parse fails, the result
 * carries the scanned code and message. If the text is not a JSON object at all, the result
 * carries code -1 and the exception message.
 */
package com.base.network.convert;

import android.util.Log;

import com.base.base.ResultMy;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // A response body can be consumed only once, so it is buffered as a string and parsed
        // twice.
        String responseString = value.string();

        try {
            JSONObject result = new JSONObject(responseString);
            // optInt gives 0 when "code" is absent, and optString gives an empty string for
            // "message".
            int code = result.optInt("code");
            String message = result.optString("message");

            try {
                T valueRes;
                JsonReader read = gson.newJsonReader(new StringReader(responseString));
                valueRes = adapter.read(read);
                // Trailing content after the first JSON value counts as a parse failure.
                if (read.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return valueRes;

            } catch (Exception e) {
                Log.e("GsonConverter", "JSON解析失败: " + e.getMessage(),e);
                // The cast is unchecked, so callers get a ResultMy whatever T is, stamped with the
                // current time in milliseconds.
                return (T) new ResultMy<>(code, message,  String.valueOf(System.currentTimeMillis()), null);
            } finally {
                value.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return (T) new ResultMy<>(-1, e.getMessage(), String.valueOf(System.currentTimeMillis()), null);
        }

    }
}
