/*
 * Wraps a library file-protection object held in one field, and records audit entries for most of
 * its encrypt and decrypt calls. The constructor builds that object and, if a lantatro.properties
 * file is present, passes its path to both the object and the log manager. Each logging method
 * calls the library first, then picks a log type id from the result: "120" or "121" for
 * encryption, "123" or "124" for decryption. It then calls makeDSLogEx with the library's
 * addLogName and addLogIP. Header fields and DAC or grade entries are set on that same object
 * before the calls that use them. The stream decrypt, re-encrypt, SHIELDrive, Cloud, header and
 * key-check methods return the library result without logging.
 */
package SCSL;

import com.lantatro.scsl.SLBsUtil;
import com.lantatro.scsl.SLReturnValue;
import com.lantatro.util.Log;

import java.io.File;
import java.io.InputStream;

/**
 * Wrapper over com.lantatro.scsl.SLDsFile. Most encrypt and decrypt calls write one audit record
 * through slDrmLog after the call, whatever the result, and then return the underlying result
 * code.
 */
public class SLDsFile {
	/**
	 * Used only for trace lines in setAlterKey, SLDsEncFileDACV3 and DSAPIEncFileV2AddExpireDate;
	 * it is separate from the audit log in slDrmLog.
	 */
	Log slLog = Log.getInstance();
	/**
	 * Uses the log manager's defaults until SettingPathForProperty passes a settings path.
	 */
	SLLogManager slDrmLog = new SLLogManager();

	/**
	 * Every method delegates to this single object, so whatever one call sets on it (property
	 * path, header fields, DAC or grade entries) is still there for later calls on the same
	 * wrapper.
	 */
	private com.lantatro.scsl.SLDsFile instance = null;

	public SLDsFile(){
		instance = new com.lantatro.scsl.SLDsFile();

		try{
			// The relative path resolves against the working directory. Any exception here is
			// swallowed, so a missing or bad file leaves slDrmLog on its defaults.
			if(new File("lantatro.properties").exists()){
				SettingPathForProperty("lantatro.properties");
			}
		}catch(Exception e){
		

		}
	}
	
	/**
	 * Every call passes the path to the log manager.
	 */
	public void SettingPathForProperty(String propertyPath){
		// The library object gets the path before the log manager, so if setPropertyPath throws,
		// slDrmLog keeps its previous settings.
		instance.setPropertyPath( propertyPath );
		
		slDrmLog.setEnv(propertyPath);
	}
	
	public Object setProperty(String key, String value){
		return instance.setProperty(key,value);
		
	}
	
	public Object setProperty(String key, int value){
		// The int is turned into its decimal text, e.g. 30 becomes "30", and stored through the
		// String overload's library call.
		return instance.setProperty(key, String.valueOf(value));
	}

	public int CreateEncryptFile(String keyFileName, String id,
			String idName, String srcFileName, String dstFileName,
			int option) {
		
		int retVal = instance.createEncryptFile(keyFileName,id,idName,srcFileName,dstFileName,option);
		
		String logTypeid = null;
		// Only a result of exactly 0 counts as success; any other code, negative or positive, is
		// logged as "121".
		if(retVal == 0){
			logTypeid = "120";
		}else{
			logTypeid = "121";
		}

		// The id goes into the reason slot behind the "ENC_MACID:" prefix and idName into the
		// category slot; the last two values are read from the library object at the moment of
		// logging.
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "ENC_MACID:"+ id , null, null,null,null,idName,null,null,null, null, instance.addLogName,instance.addLogIP);

		return retVal;
	}

	
	public int CreateDecryptFile(String keyFileName, String id,
			String srcFileName, String dstFileName) {

		// The fifth argument selects the mode: 0 here, 1 in the DAC variants; no authInfo is
		// passed.
		int retVal = instance.decrypt(keyFileName, id, srcFileName, dstFileName, 0, null);
		
		String logTypeid = null;
		if(retVal ==0 ){
			logTypeid = "123" ;
		}else{
			logTypeid = "124";
		}
		
		// Unlike the DAC variant, the id is logged twice: in the reason with "DEC_MACID:" and
		// again as the category.
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "DEC_MACID:"+ id , null, null,null,null,id,null,null,null, null, instance.addLogName, instance.addLogIP);

		return retVal;
	}

	public int CreateDecryptFileDAC(String keyFileName, String id,
			String srcFileName, String dstFileName) {
		
		String logTypeid = null;
		 // Mode 1 is the DAC decryption; the log reason uses the "DEC_DACID:" prefix and leaves
		 // the category empty.
		 int retVal = instance.decrypt(keyFileName, id, srcFileName, dstFileName, 1, null);
		 
		 if(retVal ==0 ){
				logTypeid = "123" ;
			}else{
				logTypeid = "124";
			}
		
		 slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "DEC_DACID:"+ id , null, null,null,null,null,null,null,null, null, instance.addLogName, instance.addLogIP);

		 return retVal;
	}

	public int CreateDecryptFile(String keyFileName, String id,
			InputStream in, String dstFileName) {

		// The stream overloads return the library result directly and write no audit record.
		return instance.decrypt(keyFileName, id, in, dstFileName, 0, null);
	}

	public int CreateDecryptFileDAC(String keyFileName, String id,
			InputStream in, String dstFileName) {

		 return instance.decrypt(keyFileName, id, in, dstFileName, 1, null);
	}
	
	public int CreateDecryptFile(String keyFileName, String id,
			String srcFileName, String dstFileName, String authInfo) {

		int retVal = instance.decrypt(keyFileName, id, srcFileName, dstFileName, 0, authInfo);
		
		String logTypeid = null;
		if(retVal ==0 ){
			logTypeid = "123" ;
		}else{
			logTypeid = "124";
		}
		
		// authInfo is passed both to the decryption and to the etcInfo slot of the audit record.
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "DEC_MACID:"+ id , null, null,null,null,id,null,null,null, authInfo, instance.addLogName, instance.addLogIP);

		return retVal;
	}
	
	public int CreateDecryptFileDAC(String keyFileName, String id,
			String srcFileName, String dstFileName, String authInfo) {
		
		String logTypeid = null;
		 int retVal = instance.decrypt(keyFileName, id, srcFileName, dstFileName, 1, authInfo);
		 
		 if(retVal ==0 ){
				logTypeid = "123" ;
			}else{
				logTypeid = "124";
			}
		
		 slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "DEC_DACID:"+ id , null, null,null,null,null,null,null,null, authInfo, instance.addLogName, instance.addLogIP);

		 return retVal;
	}

	public void SLDsInitDAC() {
		// The flag chooses which list is initialised: true for DAC here, false for grade in
		// SLDsInitGrade.
		instance.initDAC(true);
	}

	public void SLDsInitGrade() {
		instance.initDAC(false);
	}

	public int SLDsAddUserDAC(String id, String auth, String expireDate,
			int nReadLimit, int nPrintLimit) {
		// Every add-user and add-group overload ends in addUserDAC; the overloads differ in expiry
		// type (text or int), the serverID (null unless the CL variants pass one), and the final
		// flag, true for DAC and false for grade.
		return instance.addUserDAC(null, id, auth, expireDate, nReadLimit, nPrintLimit, true);
	}
	
	// 키 문자열에서 '=' 패딩을 제거한 뒤 altKey 속성으로 설정
	public Object setAlterKey(String key) {
		slLog.out("set AlterKey");
		return setProperty("altKey", key.replace("==", "").replace("=", ""));
	}

	public int SLDsAddUserDAC(String id, String auth, int nExpireDate,
			int nReadLimit, int nPrintLimit) {
		return instance.addUserDAC(null, id, auth, nExpireDate, nReadLimit, nPrintLimit, true);
	}

	public int SLDsAddUserDACCL(String serverID, String id, String auth,
			String expireDate, int nReadLimit, int nPrintLimit) {
		return instance.addUserDAC(serverID, id, auth, expireDate, nReadLimit, nPrintLimit, true);
	}

	public int SLDsAddUserDACCL(String serverID, String id, String auth,
			int nExpireDate, int nReadLimit, int nPrintLimit) {
		return instance.addUserDAC(serverID, id, auth, nExpireDate, nReadLimit, nPrintLimit, true);
	}

	public int SLDsAddGroupDAC(String strID, String strAuth,
			String expireDate, int nReadLimit, int nPrintLimit) {
		// Same call as SLDsAddUserDAC with identical arguments; the group variant adds nothing of
		// its own.
		return instance.addUserDAC(null, strID, strAuth, expireDate, nReadLimit,
				nPrintLimit, true);
	}

	public int SLDsAddGroupDAC(String strID, String strAuth, int nExpireDate,
			int nReadLimit, int nPrintLimit) {
		return instance.addUserDAC(null, strID, strAuth, nExpireDate, nReadLimit,
				nPrintLimit, true);
	}

	public int SLDsAddUserGrade(String id, String auth, String expireDate,
			int readNumLimit, int printNumLimit) {
		return instance.addUserDAC(null, id, auth, expireDate, readNumLimit,
				printNumLimit, false);
	}

	public int SLDsAddUserGrade(String id, String auth, int expireDate,
			int readNumLimit, int printNumLimit) {
		return instance.addUserDAC(null, id, auth, expireDate, readNumLimit,
				printNumLimit, false);
	}

	public int SLDsEncFileDAC(String keyFileName, String srcFileName,
			String dstFileName, int option) {
		// System name is fixed to "Server", the simple flag is 0, and the creator fields are empty
		// strings with a final 0; only the AddCreator variant passes real creator data and 1.
		int retVal = instance.encryptDAC(keyFileName, "Server", srcFileName, dstFileName, 0, option, "", "", 0);
		
		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, null , null, null,null,null,null,null,null,null, null, instance.addLogName, instance.addLogIP);

		return retVal;
	}

	public int SLDsEncFileDACV2(String keyFileName, String systemName,
			String srcFileName, String dstFileName, int option) {
		int retVal = instance.encryptDAC(keyFileName, systemName, srcFileName, dstFileName, 0, option, "", "", 0);

		String logTypeid = null;
		if(retVal == 0 ) {
			logTypeid = "120" ;
		} else {
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, null , systemName, null,null,null,null,null,null,null, null, instance.addLogName, instance.addLogIP);

		return retVal;
	}
	
	public int SLDsEncFileDACV2AddCreator(String keyFileName, String creatorID, String systemName,
			String hierarchy, String srcFileName, String dstFileName, int option) {
		// The final 1 goes with a real creatorID and hierarchy, where the other encryptDAC calls
		// pass empty strings and 0.
		int retVal = instance.encryptDAC(keyFileName, systemName, srcFileName, dstFileName, 0, option, creatorID, hierarchy, 1);

		String logTypeid = null;
		if(retVal == 0 ) {
			logTypeid = "120" ;
		} else {
			logTypeid = "121";
		}
		
		// creatorID fills both the loginId and createUserId slots, and the hierarchy goes into
		// etcInfo.
		slDrmLog.makeDSLogEx(logTypeid, creatorID, srcFileName, dstFileName, null , systemName, null,null,creatorID,null,null,null,null, hierarchy, instance.addLogName, instance.addLogIP);

		return retVal;
	}

	public int SLDsEncFileDACV3(String keyFileName, String systemName,
			String docuKind, String docuGrade, String extraInfo, String srcFileName,
			String dstFileName, int simple, int option) {

		slLog.out("SLDsEncFileDACV3()");
		// Arguments are joined with ':' on both sides, e.g. key "k" and system "s" start the line
		// as ":k:s:".
		slLog.out("INFO", ":"+keyFileName+":"+systemName+":"+docuKind+":"+docuGrade+":"+extraInfo+":");
		slLog.out("INFO", ":"+srcFileName+":"+dstFileName+":"+simple+":"+option+":");

		// The system name, document kind, grade and extra info are set on the header object before
		// encryptDAC runs; nothing in this class resets them afterwards.
		instance.getSLDsHeader().setSystemName(systemName);
		instance.getSLDsHeader().setDocuKind(docuKind);
		instance.getSLDsHeader().setDocuGrade(docuGrade);
		instance.getSLDsHeader().setStrCustom(extraInfo);

		int retVal =  instance.encryptDAC(keyFileName, systemName, srcFileName, dstFileName, simple, option, "", "", 0);

		
		String logTypeid = null;
		if(retVal ==0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		// docuKind and docuGrade go into the docType and docGrade slots, and extraInfo into
		// etcInfo.
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, null , systemName, null,null, null, null, docuKind, docuGrade, null, extraInfo, instance.addLogName, instance.addLogIP);

		return retVal;
		
	}

	/**
	 * 
	 * @param checkExt 0이면 확장자 검사 해제, 그 외에는 확장자 검사 설정
	 */
	public void SLDsEnvSet(int checkExt) {
		// Only 0 turns the check off; any other value, including negatives, turns it on.
		if(checkExt == 0) {
			instance.setCheckExt(false);
		} else {
			instance.setCheckExt(true);
		}
	}

	public int DSSimpleEncFileDAC(String keyFileName, String srcFileName,
			String dstFileName, int option) {
		// The simple flag is 1 here; SLDsEncFileDAC makes the same call with 0.
		int retVal = instance.encryptDAC(keyFileName, "Server", srcFileName, dstFileName, 1, option, "", "", 0);

		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, null , null, null,null,null,null,null,null,null, null, instance.addLogName, instance.addLogIP);
		
		// 간이 암호화에서 -71은 성공으로 처리
		if (retVal == SLReturnValue.ERROR_EXT_IMPOSSIBLE) {
			// The mapping happens after logging, so the audit record still shows "121" while the
			// caller receives 0.
			retVal = 0;
		}

		return retVal;
	}
	
	public int DSSimpleEncFileDACV2(String keyFileName, String systemName,
			String srcFileName, String dstFileName, int option) {
		int retVal = instance.encryptDAC(keyFileName, systemName, srcFileName, dstFileName, 1, option, "", "", 0);

		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, null , systemName, null,null,null,null,null,null,null, null, instance.addLogName, instance.addLogIP);
		
		if (retVal == SLReturnValue.ERROR_EXT_IMPOSSIBLE) {
			retVal = 0;
		}

		return retVal;
	}

	public int DSSimpleEncFile(String keyFileName, String id, String IDname,
			String srcFileName, String dstFileName, int option) {
		// Simple flag 1 is passed, but the result is returned as-is; the ERROR_EXT_IMPOSSIBLE to 0
		// mapping appears only in DSSimpleEncFileV2 and the DAC simple variants.
		int retVal = instance.encryptMAC(keyFileName, id, IDname, "Server", srcFileName, dstFileName, 1, option);
		
		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "ENC_MACID:" + id , null, null,null,null,IDname,null,null,null, null, instance.addLogName, instance.addLogIP);

		return retVal;
	}
	
	public int DSAPIEncFileV2(String keyFileName, String id, String IDname,
			String systemName, String srcFileName, String dstFileName,
			int option) {
		// Simple flag 0 with a caller-supplied system name; otherwise logged like
		// DSSimpleEncFileV2.
		int retVal = instance.encryptMAC(keyFileName, id, IDname, systemName, srcFileName, dstFileName, 0, option);
		

		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "ENC_MACID:" + id , systemName, null,null,null,IDname,null,null,null, null, instance.addLogName, instance.addLogIP);

		return retVal;
	}

	public int DSSimpleEncFileV2(String keyFileName, String id,
			String idName, String systemName, String srcFileName,
			String dstFileName, int option) {
		int retVal = instance.encryptMAC(keyFileName, id, idName, systemName, srcFileName, dstFileName, 1, option);
		
		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "ENC_MACID:" + id , systemName, null,null,null,idName,null,null,null, null, instance.addLogName, instance.addLogIP);

		if (retVal == SLReturnValue.ERROR_EXT_IMPOSSIBLE) {
			retVal = 0;
		}

		return retVal; 
	}

	public int DSAPIEncFileV2AddExpireDate(String keyFileName, String id,
			String idName, String systemName, String srcFileName,
			String dstFileName, String expireDate, String autoDestroy, int option) {

		slLog.out("DSAPIEncFileV2AddExpireDate()");
		slLog.out("INFO", ":"+expireDate+":"+autoDestroy+":");

		// Expiry and destroy option are placed on the header before encryptMAC reads it, and
		// remain set on it after this call.
		instance.getSLDsHeader().setStrMacExpireDate(expireDate);
		instance.getSLDsHeader().setStrDestroyOption(autoDestroy);

		int retVal = instance.encryptMAC(keyFileName, id, idName, systemName, srcFileName, dstFileName, 0, option);

		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		// Both values are joined into one etcInfo text, e.g. expireDate "E" and autoDestroy "Y"
		// give "ExpireDate:E,AutoDestory:Y".
		slDrmLog.makeDSLogEx(logTypeid, null, srcFileName, dstFileName, "ENC_MACID:" + id , systemName, null,null,null,idName,null,null,null, "ExpireDate:"+expireDate+",AutoDestory:"+autoDestroy, instance.addLogName, instance.addLogIP);

		return retVal;	
	}
	
	public int DSSLDocuGradeEnc(String keyFileName, String systemName,
			String docuKind, String docuID, String loginID,
			String loginHierarchy, String extraInfo, String srcFileName,
			String dstFileName, int simple, int option) {
		// The three creator-related arguments are null; the AddCreator overloads fill them.
		int retVal = instance.encryptGrade(keyFileName, systemName, docuKind,
				docuID, loginID, loginHierarchy, extraInfo, srcFileName,
				dstFileName, null, null, null, simple, option);
		
		String logTypeid = null;
		if(retVal == 0 ){
			logTypeid = "120" ;
		}else{
			logTypeid = "121";
		}
		
		
		// loginID becomes the record's loginId, and docuID is passed in the docGrade position next
		// to docuKind as docType.
		slDrmLog.makeDSLogEx(logTypeid, loginID, srcFileName, dstFileName, null , systemName, null,null,null,null,docuKind,docuID,null, extraInfo, instance.addLogName, instance.addLogIP);

		return retVal;
	}
	
	public int DSSLDocuGradeEncAddCreator(String keyFileName, String systemName,
			String docuKind, String docuID, String loginID,
			String loginHierarchy, String extraInfo, String srcFileName,
			String dstFileName, String creatorID, String creatorHierarchy, 
			String keyFileDACName, int simple, int option) {
		int retVal = instance.encryptGrade(keyFileName, systemName, docuKind,
				docuID, loginID, loginHierarchy, extraInfo, srcFileName,
				dstFileName, creatorID, creatorHierarchy, keyFileDACName, simple, option);
		
		String logTypeid = null;
		if(retVal == 0 ) {
			logTypeid = "120" ;
		} else {
			logTypeid = "121";
		}
		
		slDrmLog.makeDSLogEx(logTypeid, loginID, srcFileName, dstFileName, null, systemName, null,null,creatorID,null,docuKind,docuID,null, extraInfo, instance.addLogName, instance.addLogIP);

		return retVal;
	}
	
	public int DSSLDocuGradeEncAddCreator(String keyFileName, String systemName,
			String docuKind, String docuID, String loginID,
			String loginHierarchy, String extraInfo, String srcFileName,
			String dstFileName, String creatorID, String creatorHierarchy, 
			String keyFileDACName, String onlineAuth, String offlineAuth, int expireDate, 
			int readLimit, int printLimit, int offlineExpireDate, int offlineReadLimit, 
			int offlinePrintLimit, int simple, int option) {
		// This registers the online permission, then the offline permission, for the creator
		// before encrypting. The grade list is cleared afterwards with initDAC(false),
		// on every path.
		try {
			instance.addUserDAC(null, creatorID, onlineAuth, expireDate, readLimit, printLimit, false);
			// 오프라인 권한은 첫 자리 0 -> 5, 1 -> 6으로 변환
			String offlineEntryAuth = offlineAuth;
			// A null offlineAuth throws here, after the online entry was added; the finally block
			// still runs. Example: "0110" becomes "5110" and "1110" becomes "6110", while any
			// other first character, or an empty string, is passed unchanged.
			if(offlineAuth.startsWith("0")) {
				offlineEntryAuth = "5" + offlineAuth.substring(1);
			} else if(offlineAuth.startsWith("1")) {
				offlineEntryAuth = "6" + offlineAuth.substring(1);
			}
			// Uses the int-expiry overload with the offline limits, for the same creatorID as the
			// online entry.
			instance.addUserDAC(null, creatorID, offlineEntryAuth, offlineExpireDate, offlineReadLimit, offlinePrintLimit, false);

			int retVal = instance.encryptGrade(keyFileName, systemName, docuKind,
					docuID, loginID, loginHierarchy, extraInfo, srcFileName,
					dstFileName, creatorID, creatorHierarchy, keyFileDACName, simple, option);
			
			String logTypeid = null;
			if(retVal == 0 ) {
				logTypeid = "120" ;
			} else {
				logTypeid = "121";
			}
			
			slDrmLog.makeDSLogEx(logTypeid, loginID, srcFileName, dstFileName, null, systemName, null,null,creatorID,null,docuKind,docuID,null, extraInfo, instance.addLogName, instance.addLogIP);
			// The return value is fixed before the finally block runs, so the reset cannot change
			// what the caller gets.
			return retVal;
		} finally {
			instance.initDAC(false);
		}
	}
	
	public int DSIsSupportFile(String fileName)
	{
		// A new utility object is created on every call; nothing from this wrapper's instance is
		// used.
		return new SLBsUtil().CheckExtensionSupportFile(fileName);
	}
		
	public int DSReEncFileDAC(String keyFileName, String srcFileName, String dstFileName) {
		// The three re-encrypt methods make the same library call and differ only in which of the
		// id, idName, docuID, loginID and loginHierarchy slots they fill; none of them writes an
		// audit record.
		return instance.reEncFile(keyFileName, srcFileName, dstFileName, null, null, null, null, null);
	}
	
	public int DSReEncFileMAC(String keyFileName, String srcFileName, String dstFileName, String id, String idName) {
		return instance.reEncFile(keyFileName, srcFileName, dstFileName, id, idName, null, null, null);
	}
	
	public int DSReEncFileGrade(String keyFileName, String srcFileName, String dstFileName, String docuID, String loginID, String loginHierarchy) {
		return instance.reEncFile(keyFileName, srcFileName, dstFileName, null, null, docuID, loginID, loginHierarchy);
	}
	
	public int DSSetHeaderInfo(String keyFileName, String fileName, String dataType, String dataValue)
	{
		return instance.dsSetHeaderInfo(keyFileName, fileName, dataType, dataValue);
	}
	
	public int SLDsSetLogInfo(String userID, String IP)
	{
		return instance.dsSetLogInfo(userID, IP);
		
	}
	
	public int CheckKeyFile(String keyFileName, int keyVersion, String serverID) {
		return instance.checkKeyFile(keyFileName, keyVersion, serverID);
	}


	public int SHIELDriveEncrypt(String srcFileName, String dstFileName,String URL,String tenantId,String dataId,String JWTtoken,String encAlgorithm) {
		return instance.shieldEncrypt(srcFileName, dstFileName, URL, tenantId, dataId, JWTtoken, encAlgorithm);
	}
	
	public int SHIELDriveEncrypt(String srcFileName, String dstFileName,String URL,String tenantId,String dataId,String JWTtoken) {
		// Without an algorithm argument, "ARIA" is passed.
		return instance.shieldEncrypt(srcFileName, dstFileName, URL, tenantId, dataId, JWTtoken, "ARIA");
	}

	public int SHIELDriveDecrypt(String srcFileName, String dstFileName,String URL,String JWTtoken,String decAlgorithm) {
		return instance.shieldDecrypt(srcFileName, dstFileName, URL, JWTtoken, decAlgorithm);
	}
	
	public int SHIELDriveDecrypt(String srcFileName, String dstFileName,String URL,String JWTtoken) {
		// Same "ARIA" default as the encrypt overload without an algorithm argument.
		return instance.shieldDecrypt(srcFileName, dstFileName, URL, JWTtoken, "ARIA");
	}

	public int SHIELDriveDeleteAPIKey(String tenantId,String dataId, String URL, String JWTtoken) {
		return instance.shieldDelAPIKEY(tenantId, dataId, URL, JWTtoken);
	}

	/**
	 * 클라우드 문서 보안 서버를 통해 파일을 암호화한다.
	 * @param JWTtoken JWT 토큰
	 * @param url 클라우드 문서 보안 제품 서버 URL
	 * @param docType 문서분류
	 * @param docId 문서 ID
	 * @param srcFilePath 파일경로
	 * @param dstFilePath 저장경로
	 * @return 0:암호화 성공, 0이외:암호화 실패
	 */
	public int CloudAPIEncrypt(String JWTtoken, String url, String docType, String docId, String srcFilePath, String dstFilePath) {

		// Returns the library result unchanged and writes no audit record through slDrmLog.
		return instance.CloudAPIEncrypt(JWTtoken, url, docType, docId, srcFilePath, dstFilePath);
	}

	/**
	 * 클라우드 문서 보안 서버를 통해 파일을 복호화한다.
	 * @param JWTtoken JWT 토큰
	 * @param url 클라우드 문서 보안 제품 서버 URL
	 * @param srcFilePath 파일경로
	 * @param dstFilePath 저장경로
	 * @return 0:복호화 성공, 0이외:복호화 실패
	 */
	public int CloudAPIDecrypt(String JWTtoken, String url, String srcFilePath, String dstFilePath) {
		return instance.CloudAPIDecrypt(JWTtoken, url, srcFilePath, dstFilePath);
	}



}
