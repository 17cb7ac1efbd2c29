/*
 * Holds the file-information fields as fixed-size byte and char buffers filled by setters that
 * copy the input to the front of each buffer. The String-based byte setters encode with the
 * platform default charset and throw SCSLException with INVALID_PARAMETER when the bytes exceed
 * the buffer. The byte-array and char setters do not check length, so oversized input throws
 * IndexOutOfBoundsException from System.arraycopy. Shorter input leaves the buffer's later bytes
 * as they were. The document and branch UID buffers start empty and become 32 bytes on the first
 * non-empty value.
 */
package com.lantatro.scsl;

class SLDsSfiInfo{
	byte[]	szSfiServertime			= new byte[16];
	byte[]	szSfiServerPath			= new byte[256];
	byte[]	szSfiWriterID			= new byte[128];
	byte[]	szSfiWriterName			= new byte[20];

	byte[]	szSfiWriterGrpName		= new byte[20];
	byte[]	szSfiGroupHierachy		= new byte[2048];

	byte[]	szSfiServerID			= new byte[28];
	byte[]	szSfiServerName			= new byte[256];
	/**
	 * It stays zero-length until setSzSfiDocUID receives a non-empty value.
	 */
	byte[]	szSfiDocUID				= new byte[0];
	byte[]	srcCreateDate			= new byte[16];
	byte[]	createPlaceIP			= new byte[16];
	byte	algorithm				= 0;
	int		srcFileSize				= 0;

	char[]	szSfiServerPathW		= new char[256];
	char[]	szSfiWriterIDW			= new char[128];
	char[]	szSfiWriterNameW		= new char[20];
	char[]	szSfiWriterGrpNameW		= new char[20];
	char[]	szSfiServerNameW		= new char[256];

	/**
	 * Both branch UID buffers start zero-length and become 32 bytes only through their setters.
	 */
	byte[]	szSfiBranchUID			= new byte[0];
	byte[]	szSfiParentBranchUID	= new byte[0];
	byte[]	szSfiTraceDocPath		= new byte[256];
	
	/**
	 * There is no length check. More than 16 bytes throws IndexOutOfBoundsException, and fewer
	 * leaves the earlier trailing bytes.
	 */
	public void setSzSfiServertime( byte[] szSfiServertime) throws SCSLException{
		System.arraycopy( szSfiServertime, 0, this.szSfiServertime, 0, szSfiServertime.length);
	}

	public void setSzSfiServerPath( String szSfiServerPath) throws SCSLException{
		// The limit is in encoded bytes, not characters. For example, a 200-character path whose
		// characters each encode to 2 bytes gives 400 bytes, which exceeds 256 and is rejected.
		byte[] tByte = szSfiServerPath.getBytes();
		if( tByte.length > this.szSfiServerPath.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiServerPath);
		}
		System.arraycopy( tByte, 0, this.szSfiServerPath, 0, tByte.length);
	}

	public void setSzSfiWriterID( String szSfiWriterID) throws SCSLException{
		byte[] tByte = szSfiWriterID.getBytes();
		if( tByte.length > this.szSfiWriterID.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiWriterID);
		}
		System.arraycopy( tByte, 0, this.szSfiWriterID, 0, tByte.length);
	}

	public void setSzSfiWriterName( String szSfiWriterName) throws SCSLException{
		byte[] tByte = szSfiWriterName.getBytes();
		if( tByte.length > this.szSfiWriterName.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiWriterName);
		}
		System.arraycopy( tByte, 0, this.szSfiWriterName, 0, tByte.length);
	}

	public void setSzSfiWriterGrpName( String szSfiWriterGrpName) throws SCSLException{
		byte[] tByte = szSfiWriterGrpName.getBytes();
		if( tByte.length > this.szSfiWriterGrpName.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiWriterGrpName);
		}
		System.arraycopy( tByte, 0, this.szSfiWriterGrpName, 0, tByte.length);
	}

	public void setSzSfiGroupHierachy( String szSfiGroupHierachy) throws SCSLException{
		byte[] tByte = szSfiGroupHierachy.getBytes();
		if( tByte.length > this.szSfiGroupHierachy.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiGroupHierachy);
		}
		System.arraycopy( tByte, 0, this.szSfiGroupHierachy, 0, tByte.length);
	}

	public void setSzSfiServerID( String szSfiServerID) throws SCSLException{
		byte[] tByte = szSfiServerID.getBytes();
		if( tByte.length > this.szSfiServerID.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiServerID);
		}
		System.arraycopy( tByte, 0, this.szSfiServerID, 0, tByte.length);
	}

	public void setSzSfiServerName( String szSfiServerName) throws SCSLException{
		byte[] tByte = szSfiServerName.getBytes();
		if( tByte.length > this.szSfiServerName.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiServerName);
		}
		System.arraycopy( tByte, 0, this.szSfiServerName, 0, tByte.length);
	}

	/**
	 * This accepts at most 16 bytes, because System.arraycopy throws on anything longer.
	 */
	public void setSrcCreateDate( byte[] srcCreateDate) throws SCSLException{
		System.arraycopy( srcCreateDate, 0, this.srcCreateDate, 0, srcCreateDate.length);
	}

	/**
	 * The buffer is 16 bytes, so an address given in any form up to 16 bytes fits. Unused bytes
	 * keep their previous values.
	 */
	public void setCreatePlaceIP( byte[] createPlaceIP) throws SCSLException{
		System.arraycopy( createPlaceIP, 0, this.createPlaceIP, 0, createPlaceIP.length);
	}

	public void setAlgorithm( byte algorithm){
		this.algorithm = algorithm;
	}

	public void setSrcFileSize( int srcFileSize){
		this.srcFileSize = srcFileSize;
	}

	/**
	 * The byte count is computed before any buffer change, so a rejected value leaves the field
	 * untouched.
	 */
	public void setSzSfiDocUID( String szSfiDocUID) throws SCSLException{
		byte[] tByte = szSfiDocUID.getBytes();
		// Any non-empty value swaps in a fresh 32-byte buffer, so older bytes are cleared; an
		// empty value keeps the previous buffer unchanged. Over 32 bytes throws 2001 and keeps
		// the previous buffer.
		if( tByte.length > 32 ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiDocUID);
		}
		if(tByte.length > 0){
			this.szSfiDocUID = new byte[32];
		}
		System.arraycopy( tByte, 0, this.szSfiDocUID, 0, tByte.length);
	}



	/**
	 * There is no length check: more than 256 characters throws IndexOutOfBoundsException. Shorter
	 * input leaves the old trailing characters.
	 */
	public void setSzSfiServerPathW( String szSfiServerPathW){
		char[] tChar = szSfiServerPathW.toCharArray();
		System.arraycopy( tChar, 0, this.szSfiServerPathW, 0, tChar.length);
	}

	public void setSzSfiWriterIDW( String szSfiWriterIDW){
		char[] tChar = szSfiWriterIDW.toCharArray();
		System.arraycopy( tChar, 0, this.szSfiWriterIDW, 0, tChar.length);
	}

	public void setSzSfiWriterNameW( String szSfiWriterNameW){
		char[] tChar = szSfiWriterNameW.toCharArray();
		System.arraycopy( tChar, 0, this.szSfiWriterNameW, 0, tChar.length);
	}

	public void setSzSfiWriterGrpNameW( String szSfiWriterGrpNameW){
		char[] tChar = szSfiWriterGrpNameW.toCharArray();
		System.arraycopy( tChar, 0, this.szSfiWriterGrpNameW, 0, tChar.length);
	}

	public void setSzSfiServerNameW( String szSfiServerNameW){
		char[] tChar = szSfiServerNameW.toCharArray();
		System.arraycopy( tChar, 0, this.szSfiServerNameW, 0, tChar.length);
	}
	
	
	
	/**
	 * Unlike setSzSfiDocUID, a non-empty value first replaces the buffer with a fresh 32-byte one
	 * and only then checks the length. A 40-byte value therefore throws INVALID_PARAMETER after
	 * the old UID has already been discarded. Empty input keeps the previous buffer.
	 */
	public void setSzSfiBranchUID( String szSfiBranchUID) throws SCSLException{
		byte[] tByte = szSfiBranchUID.getBytes();
		if(tByte.length > 0){
			this.szSfiBranchUID = new byte[32];
		}
		if( tByte.length > this.szSfiBranchUID.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiBranchUID);
		}
		System.arraycopy( tByte, 0, this.szSfiBranchUID, 0, tByte.length);
	}

	/**
	 * This follows the same order as setSzSfiBranchUID: a new 32-byte buffer is created before the
	 * length check.
	 */
	public void setSzSfiParentBranchUID( String szSfiParentBranchUID) throws SCSLException{
		byte[] tByte = szSfiParentBranchUID.getBytes();
		if(tByte.length > 0){
			this.szSfiParentBranchUID = new byte[32];
		}
		if( tByte.length > this.szSfiParentBranchUID.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiParentBranchUID);
		}
		System.arraycopy( tByte, 0, this.szSfiParentBranchUID, 0, tByte.length);
	}

	/**
	 * Up to 256 encoded bytes are accepted; longer input throws INVALID_PARAMETER and leaves the
	 * buffer as it was.
	 */
	public void setSzSfiTraceDocPath( String szSfiTraceDocPath) throws SCSLException{
		byte[] tByte = szSfiTraceDocPath.getBytes();
		if( tByte.length > this.szSfiTraceDocPath.length ){
			throw new SCSLException( SLReturnValue.INVALID_PARAMETER, szSfiTraceDocPath);
		}
		System.arraycopy( tByte, 0, this.szSfiTraceDocPath, 0, tByte.length);
	}
}
