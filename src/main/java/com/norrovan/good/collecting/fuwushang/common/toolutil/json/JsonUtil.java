/*
 * Decodes a response's Base64 data field with DataDecoder and reads the JSON with one shared Gson;
 * parseList builds the List type at run time, and fromJson reads JSON text that needs no decoding.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.toolutil.crypto.DataDecoder;

import java.util.List;

/**
 * Reads the decoded data of a response (parseData, fromData, convert and parseObject are other
 * names for parse).
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parse(CommonData data, Class<T> type) {
        // An empty data string decodes to empty text, for which Gson returns null instead of
        // throwing.
        return gson.fromJson(DataDecoder.decode(data.getData()), type);
    }

    public static <T> T parseData(CommonData data, Class<T> type) {
        return parse(data, type);
    }

    public static <T> T fromData(CommonData data, Class<T> type) {
        return parse(data, type);
    }

    public static <T> T convert(CommonData data, Class<T> type) {
        return parse(data, type);
    }

    public static <T> T parseObject(CommonData data, Class<T> type) {
        return parse(data, type);
    }

    public static <T> List<T> parseList(CommonData data, Class<T> type) {
        // getParameterized gives List<type>, so the elements are instances of type rather than
        // Gson's generic maps.
        return gson.fromJson(DataDecoder.decode(data.getData()), TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
