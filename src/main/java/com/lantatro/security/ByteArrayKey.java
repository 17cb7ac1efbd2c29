/*
 * Key that holds raw key bytes under an algorithm name; the array is stored and returned as
 * passed, not copied.
 */
package com.lantatro.security;

public class ByteArrayKey extends KeyImpl {
    private byte[] key = null;

    public ByteArrayKey (String algorithm, byte[] b) {
        super (algorithm);
        this.key = b;
    }

    public byte[] getKey () {
        return this.key;
    }
}
