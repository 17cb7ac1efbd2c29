package com.lantatro.scsl;

/**
 * Holds only int status codes; 0 means success, while failures fall in two families: negative
 * codes from -1 down to -103 and positive codes from 1000 upward, grouped by the thousands digit
 * (1000 input file, 2000 parameters, 3000 key files, 4000 document key, 5000 protection settings,
 * 6000 rights). Callers must compare against these constants, not test the sign alone, because
 * RETVAL_FAIL is positive 1 and RETVAL_BYPASS is negative.
 */
public final class SLReturnValue {

	/**
	 * The private constructor keeps the class from being instantiated; it exists only as a
	 * namespace for constants.
	 */
	private SLReturnValue() {
	}
	
	/** 반환값 정상 */
	public final static int RETVAL_SUCCESS = 0;			
	/** 반환값 오류 */
	public final static int RETVAL_FAIL = 1;	
	
	/** 정의되지 않은 에러 */
	public final static int ERROR_FAIL_CODE = -1;
	/** 메모리 할당 실패 */
	public final static int ERROR_MEM_ALOCATE = -11;
	/** 메모리 접근 실패 */
	public final static int ERROR_MEM_ACCESS = -12;
	
	/** 암호 알고리즘 오류 */   
	public final static int ERROR_SECU_ALG = -21;
	/** KEY 생성 오류 : 초기화 실패 */
	public final static int ERROR_SECU_KEY = -22;
	/** ACL 가져오기 실패 */
	public final static int ERROR_GET_ACL = -26;
	/** 권한이 없는 경우 */
	public final static int ERROR_RIGHT_ACL = -27;
	
	/** 파일 존재 */
	public final static int ERROR_FILE_EXIST = -31;
	/** 파일 생성 실패 */
	public final static int ERROR_FILE_CREATE = -32;
	/** 파일 접근 실패 */
	public final static int ERROR_FILE_ACCESS = -33;
	/** 암호화되지 않은 파일 */
	public final static int ERROR_FILE_NOTENCRYPTED = -36;
	/** 파일이 손상됨 */
	public final static int ERROR_FILE_DAMAGED = -41;
	/** 사용자 정의 예외오류 */
	/* SCDSClass - Exception */
	public final static int NO_SCDSFILE_ACCESS = -51; 
	/** 예외 발생 */
	public final static int ERROR_EXCEPTION = -61; 
	/** 저장 할 파일 크기가 0이하인 경우 */
	public final static int ERROR_FILESIZE_ZERO = -62;
	/** 지원되지 않는 확장자를 가지고 있을때 */
	public final static int ERROR_EXT_IMPOSSIBLE = -71;
	/** 사용자 정보 조회실패 */
	public final static int ERROR_USER_NOT_FOUND = -72;
	/** 로그 처리 실패 */
	public final static int ERROR_LOG_FAIL = -73;
	/** Index Info 읽을때 */
	public final static int ERROR_INDEXINFO = -74;
	/** Index Info가 정의되지 않음 */
	public final static int ERROR_NOT_DEFINE_INDEXINFO = -75;
	/** 별도의 처리가 필요 없을 경우 */
	public final static int RETVAL_BYPASS = -81; 
	/** 스트림크기 0 이하 */
	public final static int ERROR_STREAM_SIZE_ZERO = -91;
	/** 암호화 되지 않은 스트림 */
	public final static int STREAM_NOTENCRYPTED = -92; 
	
	
	/** 입력 파일이 존재하지 않음 */
	public final static int NO_SOURCE_FILE_EXISTS = 1000;
	/** 입력 파일의 사이즈가 0 바이트 임 */
	public final static int SOURCE_FILESIZE_ZERO = 1001;				
	/** 입력 파일의 정보를 알 수 없음 */
	public final static int UNKNOWN_TYPE_OF_FILE = 1002; 
	/** 입력 파일의 크기가 올바르지 않음 */
	public final static int ENCFILE_SIZE_FAIL = 1003; 
	/** DAC 파일이 아님 */
	public final static int ENCFILE_IS_NOT_DAC = 1004;  				
	/** MAC 파일이 아님 */
	public final static int ENCFILE_IS_NOT_MAC = 1005;  				
	/** GRADE 파일이 아님 */
	public final static int ENCFILE_IS_NOT_GRADE = 1006;				
	
	
	/* Input 변수이상 */
	/** NULL 파라미터 */
	public final static int NULL_PARAMETER = 2000;						
	/** 잘못된 파라미터 */
	public final static int INVALID_PARAMETER = 2001;					
	/** Input 파일 경로 == Output 파일 경로 */
	public final static int SAME_FILEPATH = 2002;						

	/*
	 * 키 생성, 파일 생성
	 */
	/** 잘못된 인증정보 */
	public final static int INVALID_AUTHINFO = 2010;					

	/** 키파일이 존재하지 않음 */
	public final static int NO_KEYFILE_EXISTS = 3000; 					
	/** ID와 암호가 일치하는 마스터 키 파일을 찾을 수 없음 */
	public final static int NO_SEARCH_IDs_KEY = 3001;				 	
	/** 문서 키를 만들 수 없음 */
	public final static int MAKE_DOCUMENT_KEY_FAIL = 3002; 				
	/** 해당 문서 키 파일은 존재하지 않음 */
	public final static int NOT_FOUND_KEYFILE = 3003; 					
	/** 입력값과 동일한 ID를 가진 MASTER KEY 가 존재하지 않음 */
	public final static int NO_SEARCH_MASTER_KEY = 3004;				
	/** MasterKey값이 일치하지 않음 */
	public final static int DIFFERENT_MASTER_KEY = 3005;				

	/* 키 파일 형식 */
	/** 입력 된 키 파일의 유형이 다를 때 */
	public final static int DIFFERENT_TYPE_OF_KEYFILE = 3010; 			
	/** DAC 키 파일이 아닐 때 */
	public final static int KEYFILE_IS_NOT_DAC = 3011;  				
	/** MAC 키 파일이 아닐 때 */
	public final static int KEYFILE_IS_NOT_MAC = 3012;  				
	/** GRADE 키 파일이 아닐 때 */
	public final static int KEYFILE_IS_NOT_GRADE = 3013;				
	/** 알수 없는 키 파일인 경우 */
	public final static int UNKNOWN_TYPE_OF_KEYFILE = 3014;				

	/* 키파일 파싱 */
	/** 키 파일 파싱 실패 */
	public final static int KEYFILE_PARSING_FAIL = 3020; 				
	/** 키 파일 헤더 정보 획득 실패 */
	public final static int KEYFILE_HEADER_INFO_FAIL = 3021;			
	/** 키 파일 총 사이즈 체크 실패 */
	public final static int KEYFILE_SIZE_FAIL = 3022;					

	/** 인증되지 않은 키 파일 */
	public final static int NOT_AUTHENTICATION_KEYFILE = 3030; 			

	/** 키 파일 복호화 할 수 없음 */
	public final static int KEYFILE_DECRYPT_FAIL = 3040; 				
	/** 지원되지 않는 알고리즘 */
	public final static int NOT_SUPPORT_ALGORITHM = 3050;				

	/* 문서키 생성 */
	/** 복호화할 수 없음 */
	public final static int DECRYPT_FAIL = 4001; 						
	/** 지원되지 않는 알고리즘 */
	public final static int NO_SUCH_ALGORITHM = 4010; 					
	/** 키 유효성 검증 오류 */
	public final static int INVALID_KEY = 4020;							
	/** 잘못된 매개변수 전송 */
	public final static int INVALID_ARGUMENT = 4030; 					
	/** 알고리즘 에러 */
	public final static int ERROR_ALGORITHM = 4040; 					

	/** 보호 설정 파일 존재 안함 */
	public final static int NO_PROPERTY_FILE_EXISTS = 5000;	 			
	/** 보호 설정 파일이 보안파일이 아님 */
	public final static int NOT_SECURE_PROPERTY_FILE = 5010; 			
	/** 보호 설정 파일 복호화가 실패했습니다. */
	public final static int PROPERTY_FILE_DECRYPT_FAIL = 5020; 			
	/** 보호 설정 파일의 알고리즘이 지원되지 않음 */
	public final static int PF_NOT_SUPPORT_ALGORITHM = 5030;			

	/* 권한 관련으로 복호화 실패 */
	/** 사용자 계정 정보를 복호화 할 수 없음 */
	public final static int EXCEPT_DECRYPT_ID = 6000;					
	/** 읽기 권한 없음*/
	public final static int NOT_ALLOW_READ_AUTH = 6001;					
	/** 편집 권한 없음 */
	public final static int NOT_ALLOW_EDIT_AUTH = 6003;					

	/** 보호 속성이 NULL인 경우 */
	public final static int ERROR_DOWNLOAD_PROPERTY_NULL = -101;		
	/** 키 파일속성이 NULL인 경우 */
	public final static int ERROR_KEY_PROPERTY_NULL = -102;			
	/** 보호 속성 해석 실패 */
	public final static int ERROR_DOWNLOAD_PROPERTY_PASS = -103;		
}
