package com.lantatro.scsl;

import com.lantatro.cryptoLinker.SCBase64;
import com.lantatro.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** HTML encryption helper<br>
 *<p>A wrapper of original API for convenience.</p> 
 */
public class SLDsHtml{
	SLDsFile	sFile	= new SLDsFile();
	SLBsUtil	sUtil	= SLBsUtil.getInstance();
	Log			slLog	= Log.getInstance();

	static final int MAX_MEM_SIZE = 50*1024;

	/**
	 * HTML Create API
	 * @param keyFileName [in] this parameter is key file name
	 * @param in_sid [in] this parameter is id
	 * @param szSrc [in] this parameter is original stream 
	 * @param introStream [in] this parameter is introduce stream
	 * @return encrypted stream
	 */
	public String CreateEncHTML( String keyFileName, String in_sid, String szSrc, String introStream ){
		String outStream;
		int	currptr;
		int	nSrcStreamLen = 0;
		int	nIntroSreamLen = 0;
		String in_wsId = "Server";
		int	nRetSCEncMemory = 0;

		slLog.out("\r\nCreateEncHTML start Ver.20040331");		
		try{
			// getBytes() uses the platform default charset, so the encrypted bytes and the intro
			// length depend on the JVM's encoding.
			byte[] szsrcStream = szSrc.getBytes();
			byte[] szintroStream = introStream.getBytes();

			nSrcStreamLen = szsrcStream.length;
			nIntroSreamLen = szintroStream.length;
	
			// The output buffer is the source length plus 1000 bytes; SCEncMemory must not write
			// more than that, so its expansion over the plain input is assumed to stay within 1000
			// bytes.
			byte[] szdstStream = new byte[nSrcStreamLen + 1000];
			sUtil.memSet( szdstStream,	0, nSrcStreamLen + 1000 );
		
			// The return value is used directly as the count of encrypted bytes to encode, so a
			// negative or oversized result makes the Base64 step fail and the method returns
			// "-61".
			nRetSCEncMemory = sFile.SCEncMemory( keyFileName, in_sid, in_wsId, szsrcStream, szdstStream );

			int nEncEncodeSize=0; 
			char EncodeData[];
	    	EncodeData = SCBase64.encode(szdstStream,0,nRetSCEncMemory);
	    	nEncEncodeSize = EncodeData.length;
			String strEncEncodData=new String(EncodeData);
			byte[] szEncEncodeData = strEncEncodData.getBytes();

			// header info create
			String SCSADDITIONALHEADER = "$SCWSA0001$swsmanstart$";
			String SCSADDITIONALTAIL   = "$swsmanend$";

			String DivTagHeader        = "<DIV style=\"visibility:hidden\">";
			String DivTagTail          = "</DIV>";

			byte szAddHeader[]	= SCSADDITIONALHEADER.getBytes();
			byte szAddTail[]	= SCSADDITIONALTAIL.getBytes();
			byte szDivHeader[]	= DivTagHeader.getBytes();
			byte szDivTail[]	= DivTagTail.getBytes();

			// Lengths come from String.length() but the copies use byte arrays; both match only
			// because these markers are plain ASCII, so a non-ASCII marker would copy the wrong
			// number of bytes.
			int nAddHeadLen		= SCSADDITIONALHEADER.length();
			int nAddTailLen		= SCSADDITIONALTAIL.length();
			int nDivTagHeadLen	= DivTagHeader.length();
			int nDivTagTailLen	= DivTagTail.length();

			currptr = 0;
			// Example: a 10-byte intro, 31-byte DIV header, 23-byte marker, 100 Base64 chars,
			// 11-byte tail marker and 6-byte DIV tail give 181 bytes.
			int	nOutStreamLen	= nIntroSreamLen + nDivTagHeadLen + nAddHeadLen + nEncEncodeSize + nAddTailLen + nDivTagTailLen;
			// One spare byte keeps a trailing zero after the content; the String below is built
			// from exactly nOutStreamLen bytes, so that byte is never returned.
			byte[] szEncryptedStream = new byte[nOutStreamLen + 1];
			sUtil.memSet(szEncryptedStream, nOutStreamLen + 1);
			// Each copy writes at currptr and then advances it by the same length, so the order of
			// these lines is the order of the output.
			sUtil.memCopy(szintroStream,	nIntroSreamLen,		szEncryptedStream, currptr);	currptr += nIntroSreamLen;
			sUtil.memCopy(szDivHeader,		nDivTagHeadLen,		szEncryptedStream, currptr);	currptr += nDivTagHeadLen;
			sUtil.memCopy(szAddHeader,		nAddHeadLen,      	szEncryptedStream, currptr);	currptr += nAddHeadLen;
			sUtil.memCopy(szEncEncodeData,	nEncEncodeSize,		szEncryptedStream, currptr);	currptr += nEncEncodeSize;
			sUtil.memCopy(szAddTail,		nAddTailLen,      	szEncryptedStream, currptr);	currptr += nAddTailLen; 
			sUtil.memCopy(szDivTail,		nDivTagTailLen,		szEncryptedStream, currptr);	currptr += nDivTagTailLen;

			outStream = new String(szEncryptedStream, 0, nOutStreamLen);

		}catch(Exception e){
			slLog.out( "ERROR", "CreateEncHTML Exception error : "+e);
			slLog.out( e);
			// Errors are returned in-band as a numeric string, which a caller cannot tell apart
			// from content without checking for it.
			return String.valueOf( SLReturnValue.ERROR_EXCEPTION);
		}
		slLog.out("CreateEncHTML success");
		return outStream;	
	}
	
	/**
	 * Function of Initialize access control information for HTML
	 */
	public void SLDsInitDACHTML(){
		sFile.initDAC( true);
	}

	/**
	 * Function of Add User access control information for HTML
	 * @param strID [in] this parameter is send other User ID.
	 * @param strAuth [in] this parameter is user auth you want.
	 * @param nExpireDate [in] this parameter is expire date 
	 * @param nReadLimit [in] this parameter is read count limit 
	 * @param nPrintLimit [in] this parameter is print count limit
	 * @return result of adding the access control information
	 */
	public int SLDsAddUserDACHTML( String strID, String strAuth, int nExpireDate, int nReadLimit, int nPrintLimit){
		// Passes null as the first argument and true as the last, the same values the group
		// variant uses.
		return sFile.addUserDAC( null, strID, strAuth, nExpireDate, nReadLimit, nPrintLimit, true);
	}


	/**
	 * Function of Add Group access control information for HTML
	 * @param strID [in] this parameter is send other Group ID.
	 * @param strAuth [in] this parameter is user auth you want.
	 * @param nExpireDate [in] this parameter is expire date 
	 * @param nReadLimit [in] this parameter is read count limit 
	 * @param nPrintLimit [in] this parameter is print count limit
	 * @return result of adding the access control information
	 */
	public int SLDsAddGroupDACHTML( String strID, String strAuth, int nExpireDate, int nReadLimit, int nPrintLimit){
		// Calls addUserDAC with the same arguments as SLDsAddUserDACHTML, so user and group
		// entries are added identically here.
		return sFile.addUserDAC( null, strID, strAuth, nExpireDate, nReadLimit, nPrintLimit, true);
	}

	/**
	 * HTML Create DAC API
	 * @param keyFileName [in] this parameter is key file name
	 * @param szSrc [in] this parameter is original stream 
	 * @param introStream [in] this parameter is introduce stream
	 * @return encrypted stream
	 */
	public String CreateEncDACHTML( String keyFileName, String szSrc, String introStream ){
		String outStream;
		int	currptr;
		int	nIntroSreamLen = 0;
		// Temporary files of their own in the process working directory, removed at the end,
		// hold the plain and the encrypted content.
		String srcFileName = null;
		String dstFileName = null;
		RandomAccessFile	encStreamFile = null;
		int	nRetEncryptDAC = 0;
		slLog.out("CreateEncDACHTML start Ver.20040331");		
		try{
			byte[] szsrcStream = szSrc.getBytes();
			byte[] szintroStream = introStream.getBytes();

			nIntroSreamLen = szintroStream.length;
			srcFileName = File.createTempFile("srcenc", ".tmp", new File(".")).getPath();
			dstFileName = File.createTempFile("dstenc", ".tmp", new File(".")).getPath();
			try (FileOutputStream outSrcStreamFile = new FileOutputStream(srcFileName)) {
				outSrcStreamFile.write(szsrcStream);
			}

			nRetEncryptDAC = sFile.encryptDAC( keyFileName, "Server", srcFileName, dstFileName, 0, 1, "", "", 0);

			if( nRetEncryptDAC != 0){
				slLog.out( "ERROR", "CreateEncHTMLDAC...SLDsEncFileDAC error");
				return String.valueOf( nRetEncryptDAC);
			}

			File				encFile = new File(dstFileName);
			encStreamFile = new RandomAccessFile(dstFileName,"rw");

			// Casting to int caps the readable size; a file of 2 GB or more would give a wrong or
			// negative length.
			int	nEncFileSize = (int)encFile.length();
			int nRead = 0;
			if( nEncFileSize == 0){
				slLog.out( "ERROR", "CreateEncHTMLDAC...EncryptFileSize error(File size is 0)");
				encStreamFile.close();
				return String.valueOf( 1001);
			}else{
				byte szEncStream[] = new byte[nEncFileSize+1];
				// A single read may return fewer bytes than requested; only nRead bytes are
				// encoded below.
				nRead = encStreamFile.read(szEncStream, 0, nEncFileSize);
				encStreamFile.close();
				int nEncEncodeSize=0; 
				char EncodeData[];
		    	EncodeData = SCBase64.encode(szEncStream, 0, nRead);
		    	nEncEncodeSize = EncodeData.length;
				String strEncEncodData = new String(EncodeData);
				byte[] szEncEncodeData = strEncEncodData.getBytes();
	
				// header info create
				String SCSADDITIONALHEADER = "$SCWSA0001$swsmanstart$";
				String SCSADDITIONALTAIL   = "$swsmanend$";
	
				String DivTagHeader        = "<DIV style=\"visibility:hidden\">";
				String DivTagTail          = "</DIV>";
	
				byte szAddHeader[]	= SCSADDITIONALHEADER.getBytes();
				byte szAddTail[]	= SCSADDITIONALTAIL.getBytes();
				byte szDivHeader[]	= DivTagHeader.getBytes();
				byte szDivTail[]	= DivTagTail.getBytes();
	
				int nAddHeadLen		= SCSADDITIONALHEADER.length();
				int nAddTailLen		= SCSADDITIONALTAIL.length();
				int nDivTagHeadLen	= DivTagHeader.length();
				int nDivTagTailLen	= DivTagTail.length();
	
				currptr = 0;
				int	nOutStreamLen	= nIntroSreamLen + nDivTagHeadLen + nAddHeadLen + nEncEncodeSize + nAddTailLen + nDivTagTailLen;
				byte[] szEncryptedStream = new byte[nOutStreamLen + 1];
				sUtil.memSet(szEncryptedStream, nOutStreamLen + 1);
				sUtil.memCopy(szintroStream,	nIntroSreamLen,		szEncryptedStream, currptr);	currptr += nIntroSreamLen;
				sUtil.memCopy(szDivHeader,		nDivTagHeadLen,		szEncryptedStream, currptr);	currptr += nDivTagHeadLen;
				sUtil.memCopy(szAddHeader,		nAddHeadLen,      	szEncryptedStream, currptr);	currptr += nAddHeadLen;
				sUtil.memCopy(szEncEncodeData,	nEncEncodeSize,		szEncryptedStream, currptr);	currptr += nEncEncodeSize;
				sUtil.memCopy(szAddTail,		nAddTailLen,      	szEncryptedStream, currptr);	currptr += nAddTailLen; 
				sUtil.memCopy(szDivTail,		nDivTagTailLen,		szEncryptedStream, currptr);	currptr += nDivTagTailLen;
	
				outStream = new String(szEncryptedStream, 0, nOutStreamLen);
			}

		}catch(Exception e){
			slLog.out( "ERROR", "CreateEncHTMLDAC...Exception error");
			slLog.out( e);
			return String.valueOf( SLReturnValue.ERROR_EXCEPTION);
		}finally{
			try{
				if( encStreamFile != null)
					encStreamFile.close();
			}catch(Exception e){
				slLog.out( e);
			}
			if( srcFileName != null)
				new File(srcFileName).delete();
			if( dstFileName != null)
				new File(dstFileName).delete();
		}

		slLog.out("CreateEncHTMLDAC...success");
		return outStream;	
	}
}
