/*
 * Immutable pair of int values named ansi and unicode; the one-argument constructor fills unicode
 * with Integer.MIN_VALUE.
 */
package com.lantatro.util;

public class TwoInteger {
    private int ansi;
    private int unicode;

    public TwoInteger(int ansi) {
        this.ansi = ansi;
        this.unicode = Integer.MIN_VALUE;
    }

    public TwoInteger(int ansi,
                      int unicode) {
        this.ansi = ansi;
        this.unicode = unicode;
    }

    public int getAnsi() {
        return ansi;
    }

    public int getUnicode() {
        return unicode;
    }
}
