/*
 * Converts strings to and from Base64-wrapped AES ciphertext with a fixed key; both directions
 * return an empty string instead of throwing, on empty input or on any failure. encrypt goes from
 * UTF-8 bytes through the cipher to Base64 text, and decrypt reverses each step, so the two must
 * keep the same key bytes, cipher name and Base64 flags.
 */
package com.ee.xs.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    // aes 解密字符串
    public static String decrypt(String sData, String args)
    {
        if(TextUtils.isEmpty(sData))
            return "";
        try {
            byte[] contentBytes = null;
            try {
                // The flags value 3 must match the one encrypt passes to Base64.encode.
                contentBytes = Base64.decode(sData, 3);
                if(contentBytes == null)
                    return "";

                if(contentBytes.length == 0)
                    return "";
            }
            catch (Exception ex)
            {
                return "";
            }

            byte[] byteContent = null;
            try {
                // The key is the first 16 UTF-8 bytes of the fixed string, with zero bytes past
                // its end if it is shorter, so it is always 16 bytes long.
                byte[] raw_byfix = new byte[16];
                String raw = args + "";
                raw.getBytes("UTF-8").hashCode();
                byte[] b_j = "YOUR_16_BYTE_KEY".getBytes("UTF-8");
                System.arraycopy(b_j, 0, raw_byfix, 0, Math.min(b_j.length, 16));

                SecretKeySpec skeySpec = new SecretKeySpec(raw_byfix, "AES"); // "算法", 如AES/ECB/PKCS5Padding类型
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);

                // A wrong key or corrupt ciphertext throws here and yields "".
                byteContent = cipher.doFinal(contentBytes);
            } catch (Exception e) {
                return "";
            }

            try {
                // A ciphertext that decrypts to no bytes also returns "".
                if (byteContent != null && byteContent.length != 0)
                    return new String(byteContent, "UTF-8");
                else
                    return "";
            }
            catch (Exception ex)
            {
                return "";
            }
        }
        finally {

        }
    }

    // aes 加密字符串
    public static String encrypt(String sData, String args) {

        if(TextUtils.isEmpty(sData))
            return "";

        try {
            byte[] byteContent = null;
            try
            {
                byte[] raw_byfix = new byte[16];
                String raw = args+"";
                raw.getBytes("UTF-8").hashCode();
                // Key derivation must stay identical to decrypt's, or the ciphertext can't be read
                // back.
                byte[] b_j = "YOUR_16_BYTE_KEY".getBytes("UTF-8");
                System.arraycopy(b_j, 0, raw_byfix, 0, Math.min(b_j.length, 16));

                SecretKeySpec skeySpec = new SecretKeySpec(raw_byfix, "AES"); // "算法", 如AES/ECB/PKCS5Padding类型
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

                byteContent = sData.getBytes("UTF-8");
                byteContent = cipher.doFinal(byteContent);
            }
            catch (Exception e)
            {
                return "";
            }

            if(byteContent == null || byteContent.length == 0)
                return "";

            try {
                // Same flags as decrypt's Base64.decode.
                byte[] base64bytes = Base64.encode(byteContent, 3);
                if(base64bytes == null || base64bytes.length == 0)
                    return "";

                String resval = new String(base64bytes, "UTF-8");

                return resval;
            }
            catch (Exception ex)
            {
                return "";
            }
        }
        finally {

        }
    }
}
