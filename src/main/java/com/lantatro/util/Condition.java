/*
 * Build-time feature switches; as static final boolean constants, their values are inlined into
 * any code that reads them.
 */
package com.lantatro.util;

public final class Condition {
    private Condition()
    {
    }

    public static final boolean ARMY_5163 = false;
    public static final boolean VIEWER = false;
    public static final boolean CMVP = false;
    public static final boolean CC = false;

   public static final boolean SUPPORT_KEYFILE_V3 = true;

}
