/*
 * Encrypts UTF-8 text to an RSA public key. loadPublicKey decodes Base64 X.509 key text into a
 * key, and encrypt returns the Base64 of the PKCS#1 v1.5 cipher text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** RSA encryption to the server's public key. */
public final class RsaUtils {
    private RsaUtils() {
    }

    /** A public key from its Base64 X.509 form (line breaks allowed). */
    public static PublicKey loadPublicKey(String base64) throws GeneralSecurityException {
        byte[] der = Base64.getMimeDecoder().decode(base64);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static String encrypt(PublicKey key, String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Produces a single RSA block, so the plain bytes must fit the key size minus 11 bytes of
        // padding, e.g. 245 bytes for a 2048-bit key; otherwise doFinal throws.
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
