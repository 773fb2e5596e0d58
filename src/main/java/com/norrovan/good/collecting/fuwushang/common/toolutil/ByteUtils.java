/*
 * Converts between hex text and bytes, two hex digits per byte.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

public class ByteUtils
{
    /**
     * 十六进制字符串转字节数组 (大小写均可)
     */
    public static byte[] hexToBytes(String hex)
    {
        // An odd length drops the last digit, because length / 2 rounds down: "ABC" gives one byte
        // 0xAB. A pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 字节数组转十六进制字符串 (大写)
     */
    public static String bytesToHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
        {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
