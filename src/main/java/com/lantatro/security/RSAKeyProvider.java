/*
 * Provider whose keys are tagged "RSA": restoring wraps the given bytes, and generating has the
 * SFCrypto object write key bytes into an in-memory buffer, using parameters fixed at
 * construction.
 */
package com.lantatro.security;

import com.sf.cmvp.CIPHER_PARAM;
import com.sf.cmvp.SFCrypto;

import java.io.ByteArrayOutputStream;

public class RSAKeyProvider extends KeyFactorySpi {

	/** SFCrypto */
	private SFCrypto sfcrypt;
	/** CIPHER_PARAM */
	private CIPHER_PARAM cpParam;
	
	/**
	 * 생성자
	 */
	protected RSAKeyProvider()
	{
		sfcrypt = new SFCrypto();
		cpParam = new CIPHER_PARAM();
		
		// The key ID and key length 16 are set once here and reused by every generateKey call.
		cpParam.setKeyID(16777228);
		cpParam.setKeyLength(16);
	}

	public Key engineRstoreByteKeyToKey(byte[] b) {
		return new ByteArrayKey("RSA", b);
	}

	public Key engineGenerateSecurity() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		sfcrypt.SKEY_generateKey(baos, cpParam);
		
		return new ByteArrayKey("RSA", baos.toByteArray());
	}
}
