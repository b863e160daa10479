package com.tortelin.liweile.pay;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * RSA (SHA1withRSA) signature of the Alipay order string, Base64. No merchant key is kept in the
 * app: a key pair is made in this process at first use.
 */
public class SignUtils {
    private static KeyPair keyPair;

    public static String sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(keyPair().getPrivate());
            signature.update(content.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized KeyPair keyPair() throws GeneralSecurityException {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
