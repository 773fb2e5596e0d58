package com.norrovan.good.collecting.fuwushang.common.toolutil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Request signing and field encryption of the older screens.
 */
public class EncryptUtil
{
    /**
     * MD5 of the UTF-8 text, upper-case hex.
     */
    public static String md5Encrypt(String text)
    {
        try
        {
            return ByteUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * md5Encrypt of the entries sorted by name as "k1=v1&k2=v2…", followed directly by the key.
     */
    public static String signByMap(String key, Map<String, ?> map)
    {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(map).entrySet())
        {
            if (sb.length() > 0)
            {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5Encrypt(sb.append(key).toString());
    }

    /**
     * DES/ECB/PKCS5Padding of the UTF-8 text with the first 8 bytes of the key, upper-case hex.
     */
    public static String desEncrypt(String text, String key)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return ByteUtils.bytesToHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }
}
