/*
 * Holds a category's ID, key and name in fixed buffers that the setters overwrite from the front.
 * The ID and name byte buffers are 20 and 32 bytes and reject longer input. A shorter value leaves
 * the earlier bytes after its end in place. The key buffer starts empty and grows to fit.
 */
package com.lantatro.scsl;

class SLDsMacInfo{
	byte[]	szMacCategoryID			= new byte[20];
	byte[]	szMacCategoryKey		= new byte[0];
	byte[]	szMacCategoryName		= new byte[32];

	char[]	szMacCategoryIDW		= new char[20];
	char[]	szMacCategoryNameW		= new char[32];

	/**
	 * A null key is ignored. The buffer is replaced only when the new key is longer, so a 16-byte
	 * key written after a 24-byte one leaves bytes 16 to 23 unchanged.
	 */
	public void setSzMacCategoryKey( byte[] szMacCategoryKey) throws SCSLException{
		if( szMacCategoryKey != null ){
			int len = szMacCategoryKey.length;
			if( len > this.szMacCategoryKey.length )
				this.szMacCategoryKey = new byte[len];
			System.arraycopy( szMacCategoryKey, 0, this.szMacCategoryKey, 0, len); 
		}
	}

	public void setSzMacCategoryID( String szMacCategoryID) throws SCSLException{
		// The limit counts bytes in the platform default charset, so a name of fewer than 20
		// characters can still be rejected.
		byte[] tByte = szMacCategoryID.getBytes();
		if( tByte.length > this.szMacCategoryID.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szMacCategoryID);
		}
		System.arraycopy( tByte, 0, this.szMacCategoryID, 0, tByte.length);
	}

	public void setSzMacCategoryName( String szMacCategoryName) throws SCSLException{
		byte[] tByte = szMacCategoryName.getBytes();
		if( tByte.length > this.szMacCategoryName.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szMacCategoryName);
		}
		System.arraycopy( tByte, 0, this.szMacCategoryName, 0, tByte.length);
	}

	/**
	 * There is no length check: more than 20 characters makes System.arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public void setSzMacCategoryIDW( String szMacCategoryIDW){
		char[] tChar = szMacCategoryIDW.toCharArray();
		System.arraycopy( tChar, 0, this.szMacCategoryIDW, 0, tChar.length);
	}

	public void setSzMacCategoryNameW( String szMacCategoryNameW){
		char[] tChar = szMacCategoryNameW.toCharArray();
		System.arraycopy( tChar, 0, this.szMacCategoryNameW, 0, tChar.length);
	}
}
