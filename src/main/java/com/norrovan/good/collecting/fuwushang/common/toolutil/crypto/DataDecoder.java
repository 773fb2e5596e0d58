package com.norrovan.good.collecting.fuwushang.common.toolutil.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DataDecoder {

    /**
     * Base64 text to the UTF-8 string it carries (the data field of a response).
     */
    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
