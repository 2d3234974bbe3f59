/*
 * Stores one string per id in app preferences, DES-encrypted and Base64-encoded under
 * "lucky_baby_<id>". If encryption throws, the string is stored unencrypted under
 * "unlucky_baby_<id>" instead. readLuck tries the encrypted entry first and uses the other key
 * when that entry is absent or cannot be decrypted. Both directions take their key from getLuck.
 */
package com.seltanex.soltefen.helper;

import android.util.Base64;

import com.seltanex.soltefen.R;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PiggyHelper {
    /**
     * For id 42 the entry key is "lucky_baby_42", or "unlucky_baby_42" on failure.
     */
    public static void writeLuck(long baby_id, String luck){
        try {
            String encrypted = desEncrypt(luck, getLuck());
            SharedPreferenceProvider.getInstance().getAppSP().putString("lucky_baby_"+baby_id, encrypted);
        } catch (Exception e) {
            SharedPreferenceProvider.getInstance().getAppSP().putString("unlucky_baby_"+baby_id, luck);
            e.printStackTrace();
        }
    }

    public static String readLuck(long baby_id){
        String luck = SharedPreferenceProvider.getInstance().getAppSP().getString("lucky_baby_"+baby_id, null);
        if(luck!=null){
            try {
                return desDecrypt(luck, getLuck());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SharedPreferenceProvider.getInstance().getAppSP().getString("unlucky_baby_"+baby_id, null);
    }

    /**
     * Joins three parts; the first two are fixed and the third comes from a string resource, so
     * decryption needs the same resource value that encryption used.
     */
    public static String getLuck(){
        return getLuck1()+getLuck2()+getLuck3();
    }

    public static String getLuck1(){
        return "ongk";
    }

    public static String getLuck2(){
        return "pm";
    }

    public static String getLuck3(){
        return ResourceUtils.getString(R.string.luck3);
    }

    public static String desEncrypt(String encryptString, String key) throws Exception
    {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of the key and throws if it has fewer; the IV is
        // built from the same key bytes, and desDecrypt derives both the same way.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        // The text is turned into bytes with the platform default charset, matching the new
        // String(...) in desDecrypt.
        byte[] encryptData = cipher.doFinal(encryptString.getBytes());
        // Base64.DEFAULT inserts line breaks and ends with a newline; trim drops the trailing one,
        // and Base64.decode ignores line breaks when reading back.
        return new String(Base64.encode(encryptData, Base64.DEFAULT)).trim();
    }

    public static String desDecrypt(String decryptString, String key) throws Exception
    {
        byte[] byteMi = Base64.decode(decryptString.getBytes(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        byte decryptedData[] = cipher.doFinal(byteMi);
        return new String(decryptedData);
    }
}
