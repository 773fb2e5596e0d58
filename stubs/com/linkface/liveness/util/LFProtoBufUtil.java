// Stand-in for the LinkFace liveness SDK (com.linkface.liveness.util.LFProtoBufUtil): the record
// of the last detection, kept by the liveness screen for upload.
package com.linkface.liveness.util;

public class LFProtoBufUtil {
    private static byte[] protoBuf = new byte[0];

    public static synchronized byte[] getProtoBuf() {
        return protoBuf;
    }

    public static synchronized void setProtoBuf(byte[] data) {
        protoBuf = data;
    }
}
