/*
 * Encrypts and decrypts text with Triple DES in ECB mode with PKCS5 padding, passing keys and
 * ciphertext as hex strings through ByteUtils. In both directions, the hex key length decides how
 * the key becomes 24 bytes. A 16-character key gives 8 bytes, which are repeated three times. A
 * 32-character key gives 16 bytes, which are extended by repeating the first 8. A 48-character key
 * is used as it is.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtils
{
    /**
     * 3DES 加密
     *
     * @param plainTextHexStr 加密内容 (按UTF-8编码)
     * @param keyHexStr       加密密钥 十六进制字符串
     * @return 加密数据 十六进制字符串
     */
    public static String encrypt(String plainTextHexStr, String keyHexStr) throws Exception
    {
        byte[] key = null;
        // For example, a 32-character hex key gives 16 bytes K1|K2, which expandKey16To24 turns
        // into K1|K2|K1.
        if (keyHexStr.length() == 16)
        {
            key = expandKey8To24(ByteUtils.hexToBytes(keyHexStr));
        }
        else if (keyHexStr.length() == 32)
        {
            key = expandKey16To24(ByteUtils.hexToBytes(keyHexStr));
        }
        else if (keyHexStr.length() == 48)
        {
            key = validateKey24(ByteUtils.hexToBytes(keyHexStr));
        }
        SecretKey securekey = new SecretKeySpec(key, "DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, securekey);
        // The text is encoded as UTF-8 and padded to a multiple of 8 bytes, so 5 bytes of text
        // give 8 bytes of ciphertext, or 16 hex characters.
        byte[] cipherText = cipher.doFinal(plainTextHexStr.getBytes("UTF-8"));
        return ByteUtils.bytesToHex(cipherText);
    }

    /**
     *  解密
     *
     * @param cipherTextHexStr 加密内容 十六进制字符串
     * @param keyHexStr        加密密钥 十六进制字符串
     * @return 明文, 失败时为 null
     */
    public static String decrypt(String cipherTextHexStr, String keyHexStr)
    {
        // Any exception, such as a wrong key or bad padding, is printed and turned into a null
        // return instead of being thrown.
        try
        {
            byte[] key = null;
            if (keyHexStr.length() == 16)
            {
                key = expandKey8To24(ByteUtils.hexToBytes(keyHexStr));
            }
            else if (keyHexStr.length() == 32)
            {
                key = expandKey16To24(ByteUtils.hexToBytes(keyHexStr));
            }
            else if (keyHexStr.length() == 48)
            {
                key = validateKey24(ByteUtils.hexToBytes(keyHexStr));
            }
            SecretKey securekey = new SecretKeySpec(key, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            byte[] cipherText = ByteUtils.hexToBytes(cipherTextHexStr);
            byte[] bt = cipher.doFinal(cipherText);
            return new String(bt);
        }
        catch (Exception e)
        {
            System.err.println(e);
        }
        return null;
    }

    /**
     * 验证24字节长度密钥
     *
     * @param plainKey
     * @return
     */
    private static byte[] validateKey24(byte[] plainKey)
    {
        if (plainKey != null && plainKey.length == 24)
        {
            return plainKey;
        }
        else
        {
            System.err.println("密钥长度有误,期望值[24]");
        }
        return null;
    }

    /**
     * 将16字节密钥补齐到24字节
     *
     * @param plainKey 原始密钥
     * @return 返回 24 字节密钥
     */
    private static byte[] expandKey16To24(byte[] plainKey)
    {
        if (plainKey == null || plainKey.length != 16)
        {
            System.err.println("密钥长度有误,期望值[16]");
            return null;
        }
        byte[] key = new byte[24];
        System.arraycopy(plainKey, 0, key, 0, 16);
        // Copies the first 8 bytes into the last 8 positions, giving the two-key K1|K2|K1 form.
        System.arraycopy(plainKey, 0, key, 16, 8);
        return key;
    }

    /**
     * 将8字节密钥补齐到24字节
     *
     * @param plainKey 原始密钥
     * @return 返回 24 字节密钥
     */
    private static byte[] expandKey8To24(byte[] plainKey)
    {
        if (plainKey == null || plainKey.length != 8)
        {
            System.err.println("密钥长度有误,期望值[8]");
            return null;
        }
        byte[] key = new byte[24];
        // The same 8 bytes fill all three positions, which makes Triple DES behave like single DES
        // with that key.
        System.arraycopy(plainKey, 0, key, 0, 8);
        System.arraycopy(plainKey, 0, key, 8, 8);
        System.arraycopy(plainKey, 0, key, 16, 8);
        return key;
    }

}
