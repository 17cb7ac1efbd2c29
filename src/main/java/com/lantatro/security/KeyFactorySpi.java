/*
 * Provider contract that KeyFactory delegates to: build a Key from bytes, or generate a new one.
 */
package com.lantatro.security;

public abstract class KeyFactorySpi {
    public abstract Key engineRstoreByteKeyToKey (byte[] b);

    public abstract Key engineGenerateSecurity ();
}
