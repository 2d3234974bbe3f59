/*
 * Stores and reads a mnemonic for each baby id in the app's SharedPreferences. writeLuck encrypts
 * it with DES/CBC under a key built by getLuck. If encryption throws, it stores the text unchanged
 * under a second key. readLuck tries the encrypted entry first and falls back to the second key.
 */
package com.seltanex.soltefen.blockchain.provider;

import android.util.Base64;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PiggyHelper {

    /**
     * On success the value goes under "lucky_baby_<id>"; on any exception the raw mnemonic goes
     * under "unlucky_baby_<id>". Neither branch removes the entry under the other key.
     */
    public static void writeLuck(long babyId, String mnemonic) {
        try {
            final String enData = desEncrypt(mnemonic, getLuck());
            SharedPreferenceProvider.getInstance().getAppSP().putString("lucky_baby_" + babyId, enData);
        } catch (Exception e) {
            SharedPreferenceProvider.getInstance().getAppSP().putString("unlucky_baby_" + babyId, mnemonic);
            e.printStackTrace();
        }
    }

    /**
     * Returns the decrypted value if an encrypted entry exists and decrypts. Otherwise it returns
     * the "unlucky_baby_" value, or null when neither key is stored.
     */
    public static String readLuck(long babyId) {
        String enData = SharedPreferenceProvider.getInstance().getAppSP().getString("lucky_baby_" + babyId, null);
        if (enData != null) {
            String deData = null;
            try {
                deData = desDecrypt(enData, getLuck());
                return deData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return SharedPreferenceProvider.getInstance().getAppSP().getString("unlucky_baby_" + babyId, null);
    }

    /**
     * The key is the three parts joined in order; the third comes from a string resource.
     */
    public static String getLuck() {
        return getLuck1() + getLuck2() + getLuck3();
    }

    public static String getLuck1() {
        return "KEY1";
    }

    public static String getLuck2() {
        return "K2";
    }

    public static String getLuck3() {
        return ResourceUtils.getString(R.string.luck3);
    }

    /**
     * DESKeySpec needs at least 8 key bytes, and a DES CBC IV must be exactly 8 bytes. Since the
     * whole key is used as the IV, init succeeds only for a key that is exactly 8 bytes in UTF-8.
     */
    public static String desEncrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = factory.generateSecret(desKeySpec);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        // The data is encoded with the platform default charset, and desDecrypt decodes with the
        // same default.
        byte[] result = cipher.doFinal(data.getBytes());
        // Base64.DEFAULT adds line breaks, and trim drops the trailing one. Decoding ignores such
        // whitespace.
        return new String(Base64.encode(result, Base64.DEFAULT)).trim();
    }
    public static String desDecrypt(String data, String key) throws Exception {
        byte[] edata = Base64.decode(data.getBytes(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = factory.generateSecret(desKeySpec);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        byte[] result = cipher.doFinal(edata);
        return new String(result);
    }
}
