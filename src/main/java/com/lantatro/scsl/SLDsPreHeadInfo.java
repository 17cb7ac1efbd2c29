/*
 * Gathers the fields of a pre-header and digests them into hash. The setters fill the fields, and
 * setServerIDHash stores a digest of the server ID rather than the ID itself. computeHash hashes
 * whatever the fields hold at the moment it runs, so it must come after every setter; a field
 * changed later leaves hash stale. Both hashing methods pick their provider from the "Algorithm"
 * property.
 */
package com.lantatro.scsl;

import com.lantatro.cryptoLinker.Hash;
import com.lantatro.cryptoLinker.HashException;
import com.lantatro.util.PropertyManager;
import com.lantatro.util.Util;

class SLDsPreHeadInfo{
	byte[]	disc			= new byte[10];
	byte	algorithm		= 65;
	byte	createPlace		= 1;
	byte[]	serverIDHash;
	int		documentType;
	int		documentCustomType;
	byte[]	documentID		= new byte[16];
	int		headerStart;
	int		headerSize;
	int		sourceFileSize;
	byte[]	reserved		= new byte[4];

	byte[]	hash;
	Util	util			= Util.getInstance();

	SLDsPreHeadInfo(){
		serverIDHash		= new byte[20];
		hash				= new byte[20];
	}

	/**
	 * This copies into the fixed 10-byte buffer. More than 10 bytes throws
	 * IndexOutOfBoundsException, and fewer leaves the remaining bytes as they were.
	 */
	public void setDisc( byte[] disc ){
		System.arraycopy( disc, 0, this.disc, 0, disc.length); 
	}

	public void setAlgorithm( byte algorithm ){
		this.algorithm = algorithm;
	}

	public void setCreatePlace( byte createPlace ){
		this.createPlace = createPlace;
	}

	public void setServerIDHash( byte[] serverID ) throws SCSLException{
		Hash has160 = null;
		
		try{
			// The hash provider is chosen from the "Algorithm" property (default "AES"); "ARIA"
			// selects the "CMVP" instance. A HashException is thrown on with its number.
			if( PropertyManager.getInstance().readString("Algorithm", "AES").compareTo("ARIA") == 0){
				has160	= Hash.getInstance("CMVP");
			}else{
				has160	= Hash.getInstance("");
			}
		}catch( HashException e){			
			throw new SCSLException( e.getExceptionNo(), e.toString());
		}
		
		has160.init(5);
		has160.update( serverID, 0, serverID.length);
		byte[] computedServerIDHash = has160.doFinal();
		// Only the first 20 bytes of the digest are kept; a digest shorter than 20 bytes would
		// throw IndexOutOfBoundsException.
		System.arraycopy( computedServerIDHash, 0, this.serverIDHash, 0, this.serverIDHash.length );
	}

	public void setDocumentType( int documentType ){
		this.documentType = documentType;
	}

	public void setDocumentCustomType( int documentCustomType ){
		this.documentCustomType = documentCustomType;
	}

	public void setDocumentID( byte[] documentID ){
		System.arraycopy( documentID, 0, this.documentID, 0, documentID.length);
	}

	public void setHeaderStart( int headerStart ){
		this.headerStart = headerStart;
	}

	public void setHeaderSize( int headerSize ){
		this.headerSize = headerSize;
	}

	public void setSourceFileSize( int sourceFileSize ){
		this.sourceFileSize = sourceFileSize;
	}

	/**
	 * This stores the caller's array itself, of any length. Later changes to that array alter what
	 * computeHash feeds, and a null makes computeHash throw NullPointerException.
	 */
	public void setReserved( byte[] reserved ){
		this.reserved = reserved;
	}

	public void computeHash() throws SCSLException{
		Hash has160 = null;
		
		try{
			if( PropertyManager.getInstance().readString("Algorithm", "AES").compareTo("ARIA") == 0){
				has160	= Hash.getInstance("CMVP");
			}else{
				has160	= Hash.getInstance("");
			}
		}catch( HashException e){
			throw new SCSLException( e.getExceptionNo(), e.toString());
		}

		has160.init(5);
		// The update order fixes the digest: any reordering or added field yields a different hash
		// for the same values.
		has160.update( disc, 0, disc.length);
		has160.update( algorithm);
		has160.update( createPlace);
		has160.update( serverIDHash, 0, serverIDHash.length);
		// Each int field contributes exactly 4 bytes of the intsToBytes output.
		has160.update( util.intsToBytes( documentType), 0, 4);
		has160.update( util.intsToBytes( documentCustomType), 0, 4);
		has160.update( documentID, 0, documentID.length);
		has160.update( util.intsToBytes( headerStart), 0, 4);
		has160.update( util.intsToBytes( headerSize), 0, 4);
		has160.update( util.intsToBytes( sourceFileSize), 0, 4);
		has160.update( reserved, 0, reserved.length);

		byte[] computedHash = has160.doFinal();
		System.arraycopy( computedHash, 0, hash, 0, hash.length);
	}
}
