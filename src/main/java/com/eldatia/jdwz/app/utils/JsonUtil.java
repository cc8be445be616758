package com.eldatia.jdwz.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * The JSON at a dotted path such as "rt.d.data" (a string value without its quotes), or null
     * where the input is empty or the path is missing.
     */
    public static String getJsonData(String json, String path) {
        if (TextUtils.isEmpty(json))
            return null;
        JsonElement element = JsonParser.parseString(json);
        for (String key : path.split("\\.")) {
            if (!element.isJsonObject() || !element.getAsJsonObject().has(key))
                return null;
            element = element.getAsJsonObject().get(key);
        }
        if (element.isJsonNull())
            return null;
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static <T> T toJSONObject(String json, Class<T> type) {
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> toJSONArray(String json, Class<T> type) {
        return TextUtils.isEmpty(json) ? null : (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
