/*
 * Forwards audit logging calls one-to-one to a com.lantatro.log.SCLogManager obtained through its
 * getInstance method. The make methods each build a record from the same sixteen fields and differ
 * in where it goes; the send methods pass their counts, paths and flags through unchanged. Each
 * return value is the library's result code.
 */
package SCSL;

import com.lantatro.log.SCLogManager;

public class SLLogManager
{
	/**
	 * Set once in the constructor; every method calls through it.
	 */
	private SCLogManager instance = null;

	public SLLogManager(){
		instance = SCLogManager.getInstance();
	}
	
	/**
	 * SLDsFile calls this with its properties path, before any of its audit records are made.
	 */
	public void setEnv(String propertyFile){
		instance.setEnv(propertyFile);
	}
	
	public int makeDSLogEx(String logTypeId, String loginId, String srcFileName, String dstFileName,
			String reason, String createPlace, String createPlaceIP, String serverId, String createUserId,
			String categoryName, String docType, String docGrade, String docId, String etcInfo, String userName, String pcMac)
	{
		// Arguments keep their order; SLDsFile passes the reason, category and etcInfo slots with
		// its own prefixes and fills the unused ones with null.
		return instance.makeDSLogEx(logTypeId, loginId, srcFileName, dstFileName, reason, createPlace, createPlaceIP, 
				serverId, createUserId, categoryName, docType, docGrade, docId, etcInfo, userName, pcMac);
	}
	
	//일반적인 로그 생성 함수
	public int makeDSLog_SaveToFile(int logVersion, String logTypeId, String loginId, String srcFileName, String dstFileName, 
			String reason, String createPlace, String createPlaceIP, String serverId, String createUserId, String categoryName, 
			String docType, String docGrade, String docId, String etcInfo, String logPath, String userName, String pcMac)
	{
		// Unlike the other make methods, this one also takes a log version and an explicit log
		// path.
		return instance.makeDSLog_SaveToFile(logVersion, logTypeId, loginId, srcFileName, dstFileName, 
				reason, createPlace, createPlaceIP, serverId, createUserId, categoryName, docType, 
				docGrade, docId, etcInfo, logPath, userName, pcMac);
	}
	
	//로그 생성 직후 로그를 전송할 경우
	public int makeDSLog_DirectTransfer(String logTypeId, String loginId, String srcFileName, String dstFileName, 
			String reason, String createPlace, String createPlaceIP, String serverId, String createUserId, String categoryName, 
			String docType, String docGrade, String docId, String etcInfo, String userName, String pcMac)
	{
		return instance.makeDSLog_DirectTransfer(logTypeId, loginId, srcFileName, dstFileName, 
				reason, createPlace, createPlaceIP, serverId, createUserId, categoryName, docType, 
				docGrade, docId, etcInfo, userName, pcMac);
	}
	
	//로그를 패킷으로 메모리에 저장할 경우
	public int makeDSLog_SaveToPacket(String logTypeId, String loginId, String srcFileName, String dstFileName, 
			String reason, String createPlace, String createPlaceIP, String serverId, String createUserId, String categoryName, 
			String docType, String docGrade, String docId, String etcInfo, String userName, String pcMac)
	{
		return instance.makeDSLog_SaveToPacket(logTypeId, loginId, srcFileName, dstFileName, 
				reason, createPlace, createPlaceIP, serverId, createUserId, categoryName, docType, 
				docGrade, docId,  etcInfo, userName, pcMac);
	}
	
	//일반적인 로그 전송 함수
	public int sendDSLogEx(int logSendType, int logVersion, int dayIdx, String logPath, int countSendLog, int flagDelete)
	{
		// All six values are passed through unchanged.
		return instance.sendDSLogEx(logSendType, logVersion, dayIdx, logPath, countSendLog, flagDelete);
	}

	// 임의 경로에서 로그 파일을 읽어서 로그 전송 
	public int sendDSLog_ReadFromBinaryFile(int logFileFormat, String logFileName, int countSendLog)
	{
		return instance.sendDSLog_ReadFromBinaryFile(logFileFormat, logFileName, countSendLog);
	}
	
	// 메모리에 저장한 로그 패킷을 서버로 전송
	public int sendDSLog_ReadFromPacketStorage()
	{
		return instance.sendDSLog_ReadFromPacketStorage();
	}
	
	/**
	 * The only method here not built around the sixteen-field log record.
	 */
	public int makeSCAPIMonEx(int monitorType, int serviceId, int returnValue, String logDirName)
	{
		return instance.makeSCAPIMonEx(monitorType, serviceId, returnValue, logDirName);
	}
}
