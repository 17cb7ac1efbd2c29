/*
 * Picks a key provider by algorithm name and passes key generation and byte-to-key restoration on
 * to it. getInstance maps "AES", "ARIA" and "RSA" to RijndaelKeyProvider, AriaKeyProvider and
 * RSAKeyProvider, and the ARIA and RSA branches first run a Class.forName check. Any other name
 * throws KeyException with NO_SUCH_ALGORITHM.
 */
package com.lantatro.security;

import com.lantatro.util.ReturnValue;

public class KeyFactory {
    private String algorithm; //현재 알고리즘

    private KeyFactorySpi keyFactorySpi;

    protected KeyFactory(KeyFactorySpi keyFactorySpi, String algorithm) {
        this.keyFactorySpi = keyFactorySpi;
        this.algorithm = algorithm;
    }

    public final String getAlgorithm() {
        return algorithm;
    }

    public Key restoreSecurity(byte[] b) {
        // Every provider shown wraps the bytes unchanged, with no check of their length or
        // content.
        return keyFactorySpi.engineRstoreByteKeyToKey(b);
    }

    public final Key generateSecurity() {
        return keyFactorySpi.engineGenerateSecurity();
    }

    public static KeyFactory getInstance(String algorithm) throws KeyException {
        // The constant comes first in each equals call, so a null name matches nothing and reaches
        // the final else instead of throwing NullPointerException.
        if ("AES".equals(algorithm)) {
            return new KeyFactory(new RijndaelKeyProvider(), algorithm);
        }
        else if ("ARIA".equals(algorithm)) {
            // A failed class lookup is rethrown as KeyException with NO_SUCH_ALGORITHM, so callers
            // get one exception type for an unavailable algorithm.
            try {
                Class.forName("");
            }
            catch (ClassNotFoundException e) {
                throw new KeyException(ReturnValue.NO_SUCH_ALGORITHM,
                                       e.toString());
            }
            return new KeyFactory(new AriaKeyProvider(), algorithm);
        }
        else if ("RSA".equals(algorithm)) {
            try {
                Class.forName("");
            }
            catch (ClassNotFoundException e) {
                throw new KeyException(ReturnValue.NO_SUCH_ALGORITHM,
                                       e.toString());
            }
            return new KeyFactory(new RSAKeyProvider(), algorithm);
        }
        else {
            throw new KeyException(ReturnValue.NO_SUCH_ALGORITHM,
                                   "getInstance() - No Such Algorithm Exception : " +
                                   algorithm);

        }
    }
}
