/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode. parseKey hashes any text into a 128-bit
 * key, encrypt puts a fresh random 16-byte IV before the cipher text and Base64-encodes both, and
 * decrypt splits that layout apart again. Both sides must pass the same key text through parseKey.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC bodies: Base64 of a random IV followed by the cipher text; keys made from text by SHA-256. */
public final class CipherUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CipherUtils() {
    }

    /** A 128-bit AES key from any text (the first half of its SHA-256). */
    public static SecretKey parseKey(String text) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    public static String encrypt(SecretKey key, String plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // Copies the IV into a buffer sized for both parts and appends the cipher text after it;
        // e.g. 5 plain bytes pad to one 16-byte block, giving 32 bytes before Base64.
        byte[] out = Arrays.copyOf(iv, iv.length + data.length);
        System.arraycopy(data, 0, out, iv.length, data.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(SecretKey key, String encoded) throws GeneralSecurityException {
        byte[] in = Base64.getDecoder().decode(encoded);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Takes the IV from the first 16 decoded bytes and decrypts only the bytes after them,
        // matching encrypt's layout; input shorter than 16 bytes fails here.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
