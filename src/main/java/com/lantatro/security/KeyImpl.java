/*
 * Base Key that stores an algorithm name; a null name keeps the field's initial value instead of
 * storing null.
 */
package com.lantatro.security;

public class KeyImpl implements Key {
    protected String algorithm = "";

    protected KeyImpl (String algorithm) {
        if (algorithm != null) {
            this.algorithm = algorithm;
        }
    }

    public String getAlgorithm () {
        return this.algorithm;
    }
}
