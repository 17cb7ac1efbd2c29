package com.lantatro.util;

public final class ReturnValue {
    private ReturnValue() {
    }

    public static final int RETVAL_FAIL = 1; // 오류 응답
    public static final int RETVAL_SUCCESS = 0; // 성공 응답

    public static final int ERROR_FAIL_CODE = -1;

    // 메모리 획득에 대한 오류
    public static final int ERROR_MEM_ALOCATE = -11;
    public static final int ERROR_MEM_ACCESS = -12;

    // 암/복호화에 대한 오류
    public static final int ERROR_SECU_ALG = -21;
    public static final int ERROR_SECU_KEY = -22;

    // 접근권한에 대한 오류
    public static final int ERROR_GET_ACL = -26;
    public static final int ERROR_RIGHT_ACL = -27;

    // DAC IO에 대한 오류
    public static final int ERROR_FILE_EXIST = -31;
    public static final int ERROR_FILE_CREATE = -32;
    public static final int ERROR_FILE_ACCESS = -33;
    public static final int ERROR_FILE_NOTENCRYPTED = -36;

    public static final int ERROR_FILE_DAMAGED = -41;
    public static final int NO_SCDSFILE_ACCESS = -51;

    public static final int ERROR_EXCEPTION = -61; // 경로상에 오류
    public static final int ERROR_FILESIZE_ZERO = -62; // 파일 사이즈가 0인경우

    public static final int ERROR_EXT_IMPOSSIBLE = -71;
    public static final int ERROR_USER_NOT_FOUND = -72;
    public static final int ERROR_LOG_FAIL = -73;

    public static final int ERROR_INDEXINFO = -74; // indexinfo 참조 오류
    public static final int ERROR_NOT_DEFINE_INDEXINFO = -75;

    public static final int RETVAL_BYPASS = -81; // AES128로 암호화되지 않은 파일

    public static final int ERROR_STREAM_SIZE_ZERO = -91; // stream사이즈가 0인경우
    public static final int STREAM_NOTENCRYPTED = -92; // AES128로 암호화되어 있지 않은 stream - json

    public static final int ERROR_FAIL_GET_DATA_FROM_STREAM = -93; // stream으로 부터 데이터를 읽어들이는데 실패함
    public static final int ERROR_FAIL_PARSE_JSON_DATA = -94; // stream으로 부터 데이터를 읽어들이는데는 성공했지만 json 데이터를 파싱하는데 실패함

    public static final int NOT_IMPLEMENTED = -999; // 지원안되는 함수일때,

    // 이 값 미만은 프로그램 오류응답(복원단에서 오류로 처리함)
    // 이 값 이상은 OK 응답이나, 오류 값임(복원단에서 OK로 처리함)
    // >= 1000 OK 응답이나, 오류 값

    // 암호화된 정보의 오류들
    public static final int NO_SOURCE_FILE_EXISTS = 1000;
    public static final int SOURCE_FILESIZE_ZERO = 1001;
    public static final int UNKNOWN_TYPE_OF_FILE = 1002;
    public static final int ENCFILE_SIZE_FAIL = 1003;
    public static final int ENCFILE_IS_NOT_DAC = 1004;
    public static final int ENCFILE_IS_NOT_MAC = 1005;
    public static final int ENCFILE_IS_NOT_GRADE = 1006;

    public static final int ERROR_ENCFILE_HASH_VALUE = 1010;
    public static final int NO_MATCH_HEADER_KEY = 1020;

    //문서 복호화 단계에서 발생될 수 있는 예외사항
    public static final int NULL_PARAMETER = 2000; //null입력
    public static final int INVALID_PARAMETER = 2001; //유효하지 않은 입력
    public static final int SAME_FILEPATH = 2002; //입력파일과 출력파일의 이름 또는 path가 동일한 경우
    public static final int INVALID_AUTHINFO = 2010; //getFileInfo실패

    // keyfile error
    public static final int NO_KEYFILE_EXISTS = 3000;
    public static final int NO_SEARCH_IDs_KEY = 3001;
    public static final int MAKE_DOCUMENT_KEY_FAIL = 3002;
    public static final int NOT_FOUND_KEYFILE = 3003;
    public static final int NO_SEARCH_MASTER_KEY = 3004;
    public static final int DIFFERENT_MASTER_KEY = 3005;
    
    public static final int DIFFERENT_TYPE_OF_KEYFILE = 3010;
    public static final int KEYFILE_IS_NOT_DAC = 3011;
    public static final int KEYFILE_IS_NOT_MAC = 3012;
    public static final int KEYFILE_IS_NOT_GRADE = 3013;
    public static final int UNKNOWN_TYPE_OF_KEYFILE = 3014; // 알 수 없는 keyfile 형식

    public static final int KEYFILE_PARSING_FAIL = 3020; //keyfile에서 정보파싱 실패
    public static final int KEYFILE_HEADER_INFO_FAIL = 3021;
    public static final int KEYFILE_SIZE_FAIL = 3022;
    public static final int NOT_AUTHENTICATION_KEYFILE = 3030; //인증키 파일 없음
    public static final int NOT_SUPPORT_KEYFILE_V3 = 3031;
    
    public static final int KEYFILE_DECRYPT_FAIL = 3040;   //키파일 키복호화 실패
    public static final int NOT_SUPPORT_ALGORITHM = 3050; //지원하지 않는 algorithm임
    public static final int DIFFERENT_SERVER_ID   = 3051; //서버가 다른 local-keyfile & global-keyfile이 상호 일치하지 않음
    public static final int DIFFERENT_KEY_VER     = 3052; //버전이 다른 local-keyfile & global-keyfile이 상호 일치하지 않음
    
    //키를 받아서 decrypt하는 단계에서 발생될 수 있는 예외사항
    public static final int DECRYPT_FAIL = 4001;

    //암호화에서 발생될 수 있는 expection들
    public static final int NO_SUCH_ALGORITHM = 4010;
    public static final int INVALID_KEY = 4020;
    public static final int INVALID_ARGUMENT = 4030;
    public static final int ERROR_ALGORITHM= 4040;

    // property 파일에 대한 에러
    public static final int NO_PROPERTY_FILE_EXISTS = 5000;
    public static final int NOT_SECURE_PROPERTY_FILE = 5010; // 암호화되어 있지 않은 PF파일인 경우
    public static final int PROPERTY_FILE_DECRYPT_FAIL = 5020;
    public static final int PF_NOT_SUPPORT_ALGORITHM = 5030; // 암호화알고리즘에 문제 

    // 문서 암호화 복호화 및 열람 권한 관련
    public static final int EXCEPT_DECRYPT_ID = 6000; // 복호화 예외 ID
    public static final int NOT_ALLOW_READ_AUTH = 6001; // 열람 권한 없음
    public static final int NOT_ALLOW_EDIT_AUTH = 6003; // 편집 권한 없음

    // Bypass
    public static final int SENDLOG_ENC_BYPASS = 6010;
    public static final int SENDLOG_DEC_BYPASS = 6011;

    // Download 및 KeyID property 값 읽기 실패 시
    public static final int ERROR_DOWNLOAD_PROPERTY_NULL = -101;
    public static final int ERROR_KEY_PROPERTY_NULL = -102;
    public static final int ERROR_DOWNLOAD_PROPERTY_PASS = -103;
}
