/*
 * Collects request parameters into a map and turns them into a UTF-8 JSON request body with Gson;
 * put calls chain, and a repeated key keeps only its last value.
 */
package app.net;

import androidx.collection.ArrayMap;

import com.cat.http.BodyType;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonRequestBuilder {
    private Map<String, Object> params = new ArrayMap<>();

    private BodyType bodyType = BodyType.JSON;

    public JsonRequestBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody toRequestBody() {
        RequestBody requestBody = null;
        // Only the JSON branch builds a body, e.g. put("a", 1) then toRequestBody yields {"a":1}.
        if (bodyType == BodyType.JSON) {
            String jsonBody = new Gson().toJson(params);
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        } else if (bodyType == BodyType.FORM) {
            // form bodies are not built; null is returned
        }
        return requestBody;
    }
}
