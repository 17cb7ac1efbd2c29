/*
 * Provider whose keys are tagged "AES": restoring wraps the given bytes, and generating fills a
 * fresh array from SecureRandom.
 */
package com.lantatro.security;

import java.security.SecureRandom;

public class RijndaelKeyProvider extends KeyFactorySpi {

    /**
     * Construct
     */
    protected RijndaelKeyProvider() {

    }

    public Key engineRstoreByteKeyToKey(byte[] b) {
        return new ByteArrayKey("AES", b);
    }

    public Key engineGenerateSecurity() {
        return new ByteArrayKey("AES", generateRandomKey());
    }

    private byte[] generateRandomKey() {
        // 16 bytes make a 128-bit key.
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return key;
    }
}
