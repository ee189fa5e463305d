package com.ee.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static String encrypt(String cleartext,String aesKey) {
            if (TextUtils.isEmpty(cleartext)) {
                return "";
            }
            try {

                byte[] rawKey = getRawKey(aesKey);
                byte[] result = encrypt(rawKey, cleartext.getBytes("UTF-8"));
                if (result == null || result.length == 0) return "";
                result = Base64.encode(result, Base64.NO_PADDING | Base64.NO_WRAP);
                if (result == null || result.length == 0) return "";
                return new String(result, "UTF-8");
            } catch (Exception e) {
                return "";
            }

    }

    public static String decrypt(String encrypted, String aesKey) {
        
            if (TextUtils.isEmpty(encrypted)) {
                return "";
            }
            try {

                byte[] enc = Base64.decode(encrypted, Base64.NO_PADDING | Base64.NO_WRAP);

                if (enc == null || enc.length == 0) return "";

                byte[] rawKey = getRawKey(aesKey);
                byte[] result = decrypt(rawKey, enc);
               
                if (result == null || result.length == 0) return "";

                return new String(result, "UTF-8");
            } catch (Exception e) {
                return "";
            }

    }

    private static byte[] getRawKey(String key) throws Exception {

        byte[] temp = new byte[16]; 
        String k = "" + key;
        k.getBytes("UTF-8").hashCode();
        byte[] keyBytes = new String("System.arraycopy").getBytes("UTF-8");
        System.arraycopy(keyBytes, 0, temp, 0, Math.min(keyBytes.length, temp.length));
        SecretKeySpec sks = new SecretKeySpec(temp, "AES");
        return sks.getEncoded();
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

}
