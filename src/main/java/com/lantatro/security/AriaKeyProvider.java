package com.lantatro.security;

import com.sf.cmvp.CIPHER_PARAM;
import com.sf.cmvp.SFCrypto;

import java.io.ByteArrayOutputStream;

public class AriaKeyProvider extends KeyFactorySpi {
    /** SFCrypto */
    private SFCrypto sfcrypt = null;
    /** CIPHER_PARAM */
    private CIPHER_PARAM cpParam = null;

    /**
     * Construct
     */
    protected AriaKeyProvider() {
        sfcrypt = new SFCrypto();
        cpParam = new CIPHER_PARAM();

        cpParam.setKeyID(16777228);
        cpParam.setKeyLength(16);
    }

    /**
     * 바이트 배열로 전달된 키를 ARIA 알고리즘의 Key 객체로 감싸서 반환합니다.
     * @param b    키 바이트 배열
     * @return    키 바이트 배열을 담은 Key 객체
     */
    public Key engineRstoreByteKeyToKey (byte[] b) {
        return new ByteArrayKey ("ARIA", b);
    }

    public Key engineGenerateSecurity () {
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        sfcrypt.SKEY_generateKey (baos, cpParam);
        return new ByteArrayKey ("ARIA", baos.toByteArray ());
    }
}
