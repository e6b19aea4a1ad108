package com.bradevik.commonlib.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords for the login and password-reset calls.
 */
public class RSAUtil {
    /**
     * The server's RSA public key (1024 bit, X.509 SubjectPublicKeyInfo, Base64). The first commit
     * holds no key, so this one was generated for this project; its private half, in PKCS#8 PEM,
     * is stubs/server/rsa_private.pem, which the backend stand-in uses to decrypt. Replace both
     * together to talk to another server.
     */
    public static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1Mb6Djt5LnHznYRft7HT98n/BOFAwwJU4zKJ6DbAPWZiAluPI"
                    + "hGvX0cUvCkrj/Qc3TBAISRUKsPdy67YOvWH8BO8dLmGvNxNJz0Qeg279Sy9A6UcDyjZg7KBArQA3E00d"
                    + "4p/6+yHzQO/uk72cfVwNRgwe6thgsEbzT2QI2FJ1CwIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * RSA/ECB/PKCS1Padding with {@link #PUBLIC_KEY}, Base64 without line breaks. Returns "" when
     * the input is empty or encryption fails; callers test for that with TextUtils.isEmpty.
     */
    public static String getEncryptPsw(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LoggerUtil.e("RSAUtil", "encrypt failed: " + e.getMessage());
            return "";
        }
    }
}
