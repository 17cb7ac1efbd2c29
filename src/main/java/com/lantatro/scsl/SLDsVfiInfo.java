/*
 * Holds a master key, a 16-byte field and a hash value. The key and hash buffers grow to fit
 * longer input but do not shrink. The 16-byte field rejects longer encoded strings.
 */
package com.lantatro.scsl;

class SLDsVfiInfo{
	byte[]	szVfiMasterKey			= new byte[0];
	byte[]	szVfiPdirection			= new byte[16];
	byte[]	szVfiHashValue			= new byte[20];
	
	/**
	 * A null key is ignored. The buffer is replaced only when the new key is longer, so a shorter
	 * key overwrites just its own length.
	 */
	public void setSzVfiMasterKey( byte[] szVfiMasterKey) throws SCSLException{
		if( szVfiMasterKey != null ){
			int len = szVfiMasterKey.length;
			if( len > this.szVfiMasterKey.length )
				this.szVfiMasterKey = new byte[len];
			System.arraycopy( szVfiMasterKey, 0, this.szVfiMasterKey, 0, len); 
		}
	}

	public void setSzVfiPdirection( String szVfiPdirection) throws SCSLException{
		// The string is encoded with the platform default charset; over 16 bytes throws
		// INVALID_PARAMETER and leaves the buffer as it was.
		byte[] tByte = szVfiPdirection.getBytes();
		if( tByte.length > this.szVfiPdirection.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szVfiPdirection);
		}
		System.arraycopy( tByte, 0, this.szVfiPdirection, 0, tByte.length);
	}

	public void setSzVfiHashValue( byte[] szVfiHashValue) throws SCSLException{
		if( szVfiHashValue != null ){
			int len = szVfiHashValue.length;
			if( len > this.szVfiHashValue.length )
				this.szVfiHashValue = new byte[len];
			// Copies the input's length, so input shorter than 20 bytes leaves the rest of the
			// buffer as it was.
			System.arraycopy( szVfiHashValue, 0, this.szVfiHashValue, 0, len); 
		}
	}
}
