/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, using a fixed key and IV.
 * The ciphertext travels as URL-friendly Base64 in which '+', '/' and '=' become '-', '_' and '.'.
 * encrypt turns UTF-8 text into that string, and decrypt reverses the same steps.
 */
package zsjh.advertising.system.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.base64.util.Base64Coder;

public class AesCrypto {

    private static final String KEY = "YOUR_AES_KEY";
    // must stay 16 bytes long for AES/CBC
    private static final String IV = "AES_IV_PLACEHOLD";

    public static String encrypt(String src) throws Exception {
        SecretKeySpec key;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte[] raw = KEY.getBytes("utf-8");
        byte[] keyBytes = new byte[16];
        // The key bytes are cut or zero-padded to exactly 16, which gives AES-128. For example, a
        // 10-byte key fills bytes 0–9 and leaves six zero bytes, while a 20-byte key keeps only
        // its first 16 bytes.
        System.arraycopy(raw, 0, keyBytes, 0, raw.length > keyBytes.length ? keyBytes.length : raw.length);
        key = new SecretKeySpec(keyBytes, "AES");

        // getBytes here uses the platform default charset. AES requires the IV to be exactly 16
        // bytes, or cipher.init throws.
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] bt = cipher.doFinal(src.getBytes("utf-8"));

        return toBase64Url(bt);
    }

    private static String toBase64Url(byte[] data) {
        if (data != null) {
            // Example: the encoded text ab+/== becomes ab-_.. after the replacements.
            return new String(Base64Coder.encode(data)).replace('+', '-').replace('/', '_').replace('=', '.');
        }
        return null;
    }

    /**
     * Returns null for null input or when UTF-8 is unsupported; decrypt then fails inside doFinal.
     */
    private static byte[] fromBase64Url(String data) {
        if (data != null) {
            data = data.replace('-', '+').replace('_', '/').replace('.', '=');
            try {
                return Base64Coder.decode(data.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Throws if the decoded data is not a whole number of 16-byte blocks or if the padding check
     * fails, for example when the text was encrypted with a different key.
     */
    public static String decrypt(String src) throws Exception {
        SecretKeySpec key;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        byte[] bt = fromBase64Url(src);

        byte[] raw = KEY.getBytes("utf-8");
        byte[] keyBytes = new byte[16];
        System.arraycopy(raw, 0, keyBytes, 0, raw.length > keyBytes.length ? keyBytes.length : raw.length);
        key = new SecretKeySpec(keyBytes, "AES");

        IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] tmp = cipher.doFinal(bt);
        return new String(tmp);
    }
}
