package com.lantatro.scsl;

/**
 * 파일 정보 데이터 타입, 생성자 , 카테고리, 접근 권한, 로그인 정보, 세션 정보 등 주요 데이터 타입 지원.<br>
 * SECUDOC 장치 API 에서 사용자 입력값의 원문을 유지하기 위해 유니코드 관련 데이터 타입을 제공함.<br>
 * 정책 Administrator Console 화면에서 입력한 값의 원문 그대로 파일 정보나 제한 정보, 세션 정보에 관련된 여러 처리하기 위해서 UTF-16 타입으로 입출력을 지원함.<br>
 * 유니코드 관련 데이터 타입중 W타입 이름의 데이터 타입은 UTF-16으로 인코딩 되므로 SECUDOC에서 사용되는 기본 SCTEXT계열의 멀티바이트 데이터타입 함수에 사용해서는 안됨.<br>
 * 유니코드 함수(예. FileInfoGetFileCreatorNameW)를 사용해서 데이터를 조회하거나 설정해야 함.<br>
 * SECUDOC장치에서 사용하는 데이터 타입은 API함수를 통해서 설정이나 참조를 하고 실제 값이 어디에 저장되는지 사용자는 알 필요가 없음. 
 */
public class SLBsDataType
{
	//
	// ================================================================
	// ==================== For Common Information =====================
	// ================================================================
	//
	public static final int DSBSDT_NOTHING								= 0;

	//
	// ================================================================
	// =================== For FileInfo Information ====================
	// ================================================================
	//
	 /* 암호화될 때의 시스템 시각값(Need : GetInfo) */
	public static final int DSBSDT_SFI_CREAT_TIME						= 5001;
	 /* 파일 생성시의 경로명(Need : GetInfo) */
	public static final int DSBSDT_SFI_CREAT_PATH						= 5002;
	 /* 파일 생성자의 ID(Need : GetSystemSet) */
	public static final int DSBSDT_SFI_WRITER_ID						= 5003;
	 /* 파일 생성자의 이름(Need : GetSystemSet) */
	public static final int DSBSDT_SFI_WRITER_NAME						= 5004;
	 /* 파일 생성자의 속서 그룹(Need : GetSystemSet) */
	public static final int DSBSDT_SFI_WRITER_GROUP_NAME				= 5005;
	 /* 파일 생성 위치 : 1.On-Line 2.Off-Line(Need : GetSystemSet) */
	public static final int DSBSDT_SFI_CREATE_PLACE						= 5006;
	 /* 파일 생성 위치의 IP Address(Need :GetSystemSet) */
	public static final int DSBSDT_SFI_CREATE_PLACE_IP					= 5007;
	 /* 파일 생성자의 속서 그룹의 계층 정보(Need : GetSystemSet) */
	public static final int DSBSDT_SFI_WRITER_GROUP_HIERARCHY			= 5008;
	 /* 원본 파일의 생성 날짜(Need : GetFile) */
	public static final int DSBSDT_SFI_SRCFILE_CREATE_DATE				= 5009;
	 /* 원본 파일의 크기(Need : GetInfo) */
	public static final int DSBSDT_SFI_SRCFILE_SIZE						= 5010;
	 /* 암호화 파일의 타입(Need : GetInfo) */
	public static final int DSBSDT_SFI_ENC_TYPE							= 5011;
	 /* 파일 생성자 접속 서버 ID(Need : GetSystemSet) */
	public static final int DSBSDT_SFI_SERVER_ID						= 5012;
	 /* 파일 생성자 접속 서버 이름(Need : GetSystemSet) */
	public static final int DSBSDT_SFI_SERVER_NAME						= 5013;
	 /* 문서 종류(땡땡기, World, Excel 등등)(Need : GetInfo) */
	public static final int DSBSDT_SFI_DOCUMENT_TYPE					= 5015;
	 /* 기밀성 등급(Need : GetInfo) */
	public static final int DSBSDT_SFI_DOCUMENT_GRADE					= 5016;
	 /* Secuware Used(거의 문서의 첫 200byte정도) */
	public static final int DSBSDT_SFI_EXTRA_INFO						= 5017;
	 /* 파일 생성시의 경로명(Need : GetInfo) */
	public static final int DSBSDT_SFI_CREAT_PATHW						= 5018;
	 /* 파일 생성자의 ID(Need : GetSystemSetW) */
	public static final int DSBSDT_SFI_WRITER_IDW						= 5019;
	 /* 파일 생성자의 이름(Need : GetSystemSetW) */
	public static final int DSBSDT_SFI_WRITER_NAMEW						= 5020;
	 /* 파일 생성자의 속서 그룹(Need : GetSystemSetW) */
	public static final int DSBSDT_SFI_WRITER_GROUP_NAMEW				= 5021;
	 /* 파일 생성자 접속 서버 이름(Need : GetSystemSetW) */
	public static final int DSBSDT_SFI_SERVER_NAMEW						= 5022;
 	/* FileInfo 암호화 알고리즘(AES=1) */
 	public static final int DSBSDT_SFI_ALGORITHM						= 5025;
 	/*SPS가 할당한 유니크키(암호문서에서 발급된 문서의 Unique한 키)*/
 	public static final int DSBSDT_SFI_SPS_GUID						= 5026;
 	/*SPS 문서관리에 등록시 사용 패스 혹은 암호문서 이동 path(-Iv 명령시에 지정된 옵션 값)*/
 	public static final int DSBSDT_SFI_SPS_DAVURL						= 5027;

 	/*SPS 서버 상 Original Document Key Code*/
 	public static final int DSBSDT_SFI_DOC_UID						= 5028;
 	/*검증 데이터*/
 	public static final int DSBSDT_SFI_VERIFICATION_DATA				= 5029;

 	/*Shieldex확장을 위한 파일 Hash*/
 	public static final int DSBSDT_SFI_SHIELDEX_FILE_HASH				= 5030;
 	/*Shieldex확장를 위한 암호화 파일 고장명*/
 	public static final int DSBSDT_SFI_SHIELDEX_ENC_LOCATION			= 5031;
 	/*PiSecU 악성코드 검사시간*/
 	public static final int DSBSDT_SFI_PISECU_CHECK_TIME				= 5032;
 	/*PiSecU의 비교용 해쉬*/
 	public static final int DSBSDT_SFI_PISECU_FILE_HASH				= 5033;
 	/*PiSecU 검사결과 정보*/
 	public static final int DSBSDT_SFI_PISECU_RESULT_DATA				= 5034;
 	/*<b>
 	 * PiSecU 활용시 악성코드 검사결과에 따른 경고를 주기 위하여 악성코드 검사결과와 자동재삭제 옵션 여부에 따라 경고 아이콘 표출 여부를 정의<br>
 	 * 악성코드가 검출된 경우<br>
 	 * - Automatic Delete Option Set인 경우<br>
 	 * : 우측 하단 경고 아이콘을 표출<br>
 	 * - Automatic Delete Option is not Set인 경우<br>
 	 * : 팝업 창을 표출하여 악성코드 검출에 따라서 진행 여부에 대한 선택 창 처리<br>
 	 * 악성코드가 검출되지 않은 경우<br>
	 * - Not Yet Check 이거나 검사 Success인 경우<br>
 	 * : 팝업창을 표출하지 않고 세션 컨트롤 하고 우측 하단 경고 아이콘을 표출하지 않음.<br>
 	 * - 검사시도 또는 검사Fail인경우<br>
 	 * : 세션 컨트롤 하고 우측하단 경고 아이콘을 표출<br>
 	 * 문서에 기록되는 악성코드 검사결과 추가를 위해 정의<br>
 	 * Visible(경고 아이콘 표출) = 0(Off), 1(On)<br>
  	 * Automatic Delete Option = pPolicyInfo->bOption[DSCL_OPT_NUMBER_AUTO] == DS_FALSE (Set)<br>
 	 * Automatic Delete Option = pPolicyInfo->bOption[DSCL_OPT_NUMBER_AUTO] == DS_TRUE (Not set)<br>
 	 * 검사 결과 = (pData->dwResultType & 0xF000) >> 12<br>
 	 * 1: Warning<br>
 	 * 2: Success<br>
 	 * 3: Fail<br>
 	 * try to veiew 창 표출(Automatic Delete Option이 없는 경우,악성코드를 검출했을때만 창을 표출) = hWnd, pPolicyInfo, pData->dwResultType<br>
 	 * PiSecU 경고 아이콘 표출(DRM WHITE)= pData->dwResultType & 0x00000fff
 	 */
 	public static final int DSBSDT_SFI_PISECU_WARNING_STATE 			= 5035;

	/*Shieldex확장을 위한 파일 Hash*/
	public static final int DSBSDT_SFI_SHIELDEX_FILE_HASH_SHA1			= 5036;
	/**
	 * MD5 counterpart of the SHA-1 file hash above. Each hash kind has its own code, so a caller
	 * asks for one algorithm explicitly rather than the generic DSBSDT_SFI_SHIELDEX_FILE_HASH
	 * (5030).
	 */
	public static final int DSBSDT_SFI_SHIELDEX_FILE_HASH_MD5			= 5037;
	/**
	 * Codes 5038 to 5040 continue the FileInfo block without gaps. New FileInfo fields should take
	 * 5041 upward so they stay clear of the custom-data slots that start at 5091.
	 */
	public static final int DSBSDT_SFI_DOC_PARENT_BRANCH_UID			= 5038;
	/**
	 * The trailing W follows the rule in the class description: this value is UTF-16, so it must
	 * be read or set through the Unicode (W) API functions, never through the multibyte
	 * SCTEXT-family ones.
	 */
	public static final int DSBSDT_SFI_DOC_PATHW						= 5039;
	/**
	 * Paired with DSBSDT_SFI_DOC_PARENT_BRANCH_UID (5038). The two codes are distinct, so asking
	 * for one never returns the other.
	 */
	public static final int DSBSDT_SFI_DOC_BRANCH_UID					= 5040;

 	/* FileInfo CustomData 정보
 	 * byData1 : plug in 확장을 위해 예약됨
 	 * byData2 : plug in 확장을 위해 예약됨
 	 * szData : plug in 확장을 위해 예약됨
 	  */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_1					= 5091;
 	/**
 	 * The nine custom-data codes run 5091 to 5099, one per slot, so slot n is 5090 + n. For
 	 * example, slot 4 is 5090 + 4 = 5094. A tenth slot would reach 5100 and cross into the
 	 * VerificationInfo block that begins at 5101.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_2					= 5092;
 	/**
 	 * Custom slot 3: 5090 + 3.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_3					= 5093;
 	/**
 	 * Custom slot 4: 5090 + 4.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_4					= 5094;
 	/**
 	 * Custom slot 5: 5090 + 5.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_5					= 5095;
 	/**
 	 * Custom slot 6: 5090 + 6.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_6					= 5096;
 	/**
 	 * Custom slot 7: 5090 + 7.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_7					= 5097;
 	/**
 	 * Custom slot 8: 5090 + 8.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_8					= 5098;
 	/**
 	 * Custom slot 9 is the last code this block can use before 5100. Every data-type code in this
 	 * class must stay unique, because the number alone selects the field.
 	 */
 	public static final int DSBSDT_SFI_CUSTOM_DATA_9					= 5099;

	//
	// ================================================================
	// ================ For VerificationInfo Information ===============
	// ================================================================
	//
	 /* 문서 무결성 검증용 해시값(Need : GetInfo) */
	public static final int DSBSDT_VFI_HASH_VALUE						= 5101;
	 /* 생성자가 문서를 암/복호화시킬 때 사용하는 마스터키(Need : GetInfo) */
	public static final int DSBSDT_VFI_MASTER_KEY						= 5102;
	 /*파생문서 암호화 방향(1인 경우 상위 분류로만 전파, 2인 경우 하위 분류로만 전파, 3인 경우 상위와 하위 전파)(Need : GetInfo)*/
	public static final int DSBSDT_VFI_PROPAGATE_DIRECTION				= 5103;
	/**
	 * This is a separate code from DSBSDT_VFI_MASTER_KEY (5102). Both live in the VerificationInfo
	 * range 5101 to 5105.
	 */
	public static final int DSBSDT_VFI_SERVER_MASTER_KEY				= 5104;
	/**
	 * Last VerificationInfo code. The range 5106 to 5200 is free before the Category block starts
	 * at 5201.
	 */
	public static final int DSBSDT_VFI_EXTRA_CLASS_ID					= 5105;

	//
	// ================================================================
	// =================== For Category Information ====================
	// ================================================================
	//
	 /* 문서의 카테고리 정보(Need : GetCategoryInfo) */
	public static final int DSBSDT_MAC_CATEGORY							= 5201;
	/**
	 * Category key and name sit next to DSBSDT_MAC_CATEGORY (5201). Codes 5204 and 5205 are not
	 * assigned in this block.
	 */
	public static final int DSBSDT_MAC_CATEGORY_KEY						= 5202;
	/**
	 * The multibyte form of the category name. The UTF-16 form is DSBSDT_MAC_CATEGORY_NAMEW
	 * (5209), and the two must not be mixed up when choosing which API function to call.
	 */
	public static final int DSBSDT_MAC_CATEGORY_NAME					= 5203;
	 /* 보호정책 유효일자(Need : GetFileRightInfo) */
	public static final int DSBSDT_MAC_EXPIRE_DATE						= 5206;
	 /* 문서 사용 횟수 초과시 문서 자동 삭제(Need : GetFileRightInfo) */
	public static final int DSBSDT_MAC_AUTO_DESTROY						= 5207;
	 /* 문서의 카테고리 정보(Need : GetCategoryInfo) */
	public static final int DSBSDT_MAC_CATEGORYW						= 5208;
	/**
	 * W variant, so this is UTF-16 data and is read or set only through the Unicode API functions.
	 */
	public static final int DSBSDT_MAC_CATEGORY_NAMEW					= 5209;
	 /* 문서 생성자의 관리자ID(만약 economic 버전이면 user_id와 동일, 만약 property 버전이면 관련있는 관리자ID)(Need : GetCategoryInfo) */
	public static final int DSBSDT_MAC_USER_IDW							= 5210;
	 /* 문서 생성자의 관리자그룹ID(만약 economic 버전이면 user_id와 동일, 만약 property 버전이면 관련있는 관리자그룹ID)(Need : GetCategoryInfo)*/
	public static final int DSBSDT_MAC_GROUP_IDW						= 5211;
	/**
	 * Last Category code. The next block, DAC, starts at 5301.
	 */
	public static final int DSBSDT_MAC_CATEGORY_PUBLIC					= 5212;

	//
	// ================================================================
	// ================== For DACType Information =====================
	// ================================================================
	//
	 /* 문서의 접근 권한 타입(권한을 가지는 사용자의 정보를 결정하는 값, Create 패킷의 Dac Info 부분의 Data Version 1-4)(Need : GetDACTypeInfo) */
	public static final int DSBSDT_DAC_TYPE								= 5301;
	 /* 문서의 접근 권한 타입 ID(Need : GetDACTypeInfo) */
	public static final int DSBSDT_DAC_TYPE_ID							= 5302;
	 /* 문서의 접근 권한 타입 이름(Need : GetDACTypeInfo) */
	public static final int DSBSDT_DAC_TYPE_NAME						= 5303;
	/**
	 * Sits between the DAC type codes (5301 to 5303) and the access-right codes, which start at
	 * 5305.
	 */
	public static final int DSBSDT_DAC_ENC_DOCU_KEY						= 5304;
	 /* Read 권한 설정 여부 및 회수 제한치(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_READ								= 5305;
	/**
	 * The read limit is its own code, separate from DSBSDT_DAC_READ (5305), which carries whether
	 * read is allowed. A caller wanting both needs two lookups.
	 */
	public static final int DSBSDT_DAC_READ_NUM_LIMIT					= 5306;
	 /* Edit 권한 설정 여부(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_EDIT								= 5307;
	 /* Decrypt 권한 설정 여부(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_DECRYPT							= 5308;
	 /* SOM기능 권한 설정 여부(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_SOM								= 5309;
	 /* Print 권한 설정 여부 및 회수 제한치(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_PRINT							= 5310;
	/**
	 * Print limit, paired with DSBSDT_DAC_PRINT (5310) in the same way the read limit 5306 is
	 * paired with 5305.
	 */
	public static final int DSBSDT_DAC_PRINT_NUM_LIMIT					= 5311;
	 /* 인쇄물 마킹 권한(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_PRINT_MARKING					= 5312;
	 /* 문서 만료일(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_EXPIRE_DATE						= 5313;
	 /* 문서 사용 횟수 초과시 문서 자동 삭제(Need : GetAccessRightInfo) */
	public static final int DSBSDT_DAC_AUTO_DESTROY						= 5314;
	 /* 권한변경(2.4) 권한 */
	public static final int DSBSDT_DAC_CHANGE_AUTH						= 5315;
	 /* 접근 권한 타입 이름(Need : GetDACTypeInfo)*/
	public static final int DSBSDT_DAC_TYPE_NAMEW						= 5316;
	 /* 접근 권한 타입 id(Need : GetDACTypeInfo) */
	public static final int DSBSDT_DAC_TYPE_IDW							= 5317;
	 /* C4I Key 정보(Need : GetDACTypeInfo) */
	public static final int DSBSDT_DAC_C4I_KEY							= 5318;
	 /* C4I 정보(Need : GetDACTypeInfo) */
	public static final int DSBSDT_DAC_C4I_CLASS						= 5319;
	/**
	 * 등급 접근 권한 CLASSID(POLICY.7)
	 */
	public static final int DSBSDT_DAC_GRADE_ACCESS_CLASSID				= 5320;
	/**
	 * 등급 접근 권한 GROUPID(POLICY.8)
	 */
	public static final int DSBSDT_DAC_GRADE_ACCESS_GROUPID				= 5321;
	/**
	 * 등급 접근 권한 사용자 INCLUDE(POLICY.9)
	 */
	public static final int DSBSDT_DAC_GRADE_ACCESS_USERID_INCLUDE		= 5322;
	/**
	 * 등급 접근 권한 사용자 EXCLUDE(POLICY.10)
	 */
	public static final int DSBSDT_DAC_GRADE_ACCESS_USERID_EXCLUDE		= 5323;
	/**
	 * 등급 접근 권한 사용 하위그룹 제외(POLICY.11)
	 */
	public static final int DSBSDT_DAC_SUBGROUP_EXCLUDE					= 5324;
	/* 등급 접근 권한 사용자 INCLUDE(POLICY.9) (Multi Byte) */
	public static final int DSBSDT_DAC_GRADE_ACCESS_USERID_INCLUDEW		= 5325;
	/* 등급 접근 권한 사용자 EXCLUDE(POLICY.10) (Multi Byte) */
	public static final int DSBSDT_DAC_GRADE_ACCESS_USERID_EXCLUDEW		= 5326;
	/**
	 * 서버 ID
	 */
	public static final int DSBSDT_DAC_SERVER_ID					= 5327;
	/**
	 * 서버 이름
	 */
	public static final int DSBSDT_DAC_SERVER_NAME					= 5328;
	/**
	 * 서버 이름(Multi Byte)
	 */
	public static final int DSBSDT_DAC_SERVER_NAMEW					= 5329;

	/* DAC Master Key 정보 */
	public static final int DSBSDT_DAC_ENC_MASTER_KEY					= 5330;

	/* 2.5 유효시간 연장 POLICY.13 */
	public static final int DSBSDT_DAC_VALIDTIME_EXTEND					= 5331;

	/* 2.5 연장 가능 기간 POLICY.14 */
	public static final int DSBSDT_DAC_EXTENDABLE_PERIOD				= 5332;

	/* 유효기간 수정 POLICY.15 숫자 부분 */
	public static final int DSBSDT_DAC_EXPIRE_DATE_NUM					= 5333;

	/* 유효기간 수정 POLICY.15 단위 부분 */
	public static final int DSBSDT_DAC_EXPIRE_DATE_UNIT					= 5334;

	/* 암호화 수정 POLICY.16 ENC_MODIFY1 */
	public static final int DSBSDT_DAC_ENC_AUTH							= 5335;

	//
	// ================================================================
	// =================== For RUI Information ====================
	// ================================================================
	//
	 /* 문서를 열어본 사용자 ID (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_USER_ID							= 5401;
	 /* 문서를 열어본 사용자 이름 (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_USER_NAME						= 5402;
	 /* 문서를 열어본 사용자의 그룹 이름 (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_GROUP_NAME						= 5403;
	/* 유효기간 차감 표시 및 유예기간 확인 : 2 = 유예기간 이내에 접속, 3 = 유예기간 경과 후 접속, 4 = 유효기간 경과 후 접속 : 1 = 유효기간 차감, 2 = 유예기간 차감, 3 = 유예기간 경과 후 차감, 4 = 유효기간 경과 후 차감 */
	public static final int DSBSDT_RUI_EXPIRE_FLAG						= 5404;
	/* 문서 사용시 남은 남아 있는 문서 사용 회수 (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_READ_NUM							= 5405;
	 /* 남아있는 출력 회수(Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_PRINT_NUM						= 5406;
	 /* 문서가 사용된 시각(Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_RECENT_READ_TIME					= 5407;
	 /* 문서를 열어본 사용자 ID (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_USER_IDW							= 5408;
	 /* 문서를 열어본 사용자 이름 (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_USER_NAMEW						= 5409;
	 /* 문서를 열어본 사용자의 그룹 이름 (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_GROUP_NAMEW						= 5410;
	 /* 문서를 열어본 사용자가 접속한 서버 ID (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_SERVER_ID						= 5411;
	 /* 문서를 열어본 사용자가 접속한 서버 이름 (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_SERVER_NAME						= 5412;
	 /* 문서를 열어본 사용자가 접속한 서버 이름 (Need : GetRUIInfo) */
	public static final int DSBSDT_RUI_SERVER_NAMEW						= 5413;

	//
	// ================================================================
	// =================== For NormalDecrptInfo Information ====================
	// ================================================================
	//
	/*원본 파일의 정보(파일 종류,파일 타입등등등,length 2+2+16+16*/
	public static final int DSBSDT_NORMALDOC_SIZE 						= 5421;
	/*원본 파일의 16 byte*/
	public static final int DSBSDT_NORMALDOC_HEAD_16 						= 5422;
	/*원본 파일의 맨뒤 16 byte*/
	public static final int DSBSDT_NORMALDOC_FOOT_16 						= 5423;
	//
	// ================================================================
	// =================== For PrivateInfo Information ====================
	// ================================================================
	//
	 /* 관리자 ID (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_USER_ID							= 5500;
	 /* 관리자 비밀번호 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_USER_PW							= 5501;
	 /* 관리자 이름 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_USER_NAME						= 5502;
	 /* 관리자 소속 그룹 이름 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_GROUP_NAME						= 5504;
	 /* 관리자의 직책 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_DUTY_NAME						= 5505;
	 /* 관리자가 속한 보안 등급 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_CLASS_NAME						= 5506;
	 /* 관리자의 보안 등급 ID (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_CLASS_ID							= 5507;
	 /* 관리자의 개인 키 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_PRIVATE_KEY						= 5508;
	 /* 관리자의 속한 그룹의 키 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_GROUP_KEY						= 5509;
	 /* 관리자의 대한 카테고리 권한 키 (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_CATEGORY_KEY						= 5510;
	 /* 관리자가 접속한 관리 서버의 IP (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_CONNECTED_AKS_IP					= 5511;
	 /* 관리자가 접속한 관리 서버의 Port (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_CONNECTED_AKS_PORT				= 5512;
	 /* 관리자가 사용하는 pc의 IP (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_LOCAL_IPADDRESS					= 5513;
	 /* 관리자가 사용하는  pc의 MAC ADDDRESS (Need : GetPrivateInfo) */
	public static final int DSBSDT_PIF_LOCAL_MACADDRESS					= 5514;

	//
	// ================================================================
	// =================== For PolicyProfile Information ====================
	// ================================================================
	//
	 /* 오프라인 로그인 허용 여부 : 1 허용 : 2 불허 (Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_OFFLINE_LOGIN					= 5520;
	 /* Multi Login 허용 여부 : 1 허용 : 2 불허 (Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_MULTI_LOGIN						= 5521;
	 /* 로그인 윈도우 Display 여부 : 1 보임 : 2 숨김 (Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_DISPLAY_LOGIN_WND				= 5522;
	 /* 강제 로그인 시간 (Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_FORCED_LOGIN_TIME				= 5523;
	 /* 사용자 암호 변경 허용 여부 : 1 허용 : 2 불허(Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_MODIFY_PW						= 5524;
	 /* 사용자 암호 주기적 변경 사항 : 2003-03-05 12:15(Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_CHANGE_PW_DATE					= 5525;
	 /* 암호 변경 생성시 금지 패턴(Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_RESTRICT_PW_PATTERN				= 5526;
	 /* 최초 로그인시 암호 변경 여부 : 1 변경 : 2 안함 (Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_CHANGE_PW_FIRST_LOGIN			= 5527;
	 /* 조직에 관한 권한 중 변경하고자 하는 항목들(Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_CHANGE_ORG_AUTH					= 5528;
	 /* 클라이언트의 암/복호화 정책 동작 종류 (Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_ENCRYPT_POLICY					= 5529;
	 /* 알람 등급에 따른 윈도우 Display 여부 : 1 보임 : 2 숨김 (Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_DISPLAY_ALARM_WND				= 5530;
	 /* 프로그램 셧다운시 클라이언트 프로그램의 삭제 동작 종류 (1~3, 값이 0이면 하지 않음; Compulsory Option Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_DELETE_PROGRAM					= 5531;
	/* 파일 확장자에 따라 강제로 암호화 할 카테고리 ID (8 자리 UINT64, Compulsory Option Need : GetPolicyInfo) */
	public static final int DSBSDT_PPF_FORCEDENC_CATEGORY_ID			= 5532;
	//
	// ================================================================
	// =================== For ServerProfile Information ====================
	// ================================================================
	//
	 /* 정책을 가지고 있는 서버의 IP, Port, 기타 동작 상황 데이터블럭(Need : GetServerInfo) */
	public static final int DSBSDT_SPF_POLICY_DS						= 5540;
	 /* 클라이언트와 관리 서버간 통신을 위해 필요한 데이터블럭(Need : GetServerInfo) */
	public static final int DSBSDT_SPF_OPT_COMM							= 5541;
	 /* 클라이언트와 관리 서버간 통신을 위해 암호화에 필요한 키데이터(Need : GetServerInfo) */
	public static final int DSBSDT_SPF_MASTER_KEY						= 5542;
	 /* 클라이언트와 로그 서버간 통신을 위해 필요한 IP(Need : GetServerInfo) */
	public static final int DSBSDT_SPF_LMS_IPADDRESS					= 5543;
	 /* SC1.3-16.PC보안성 적용 여부 */
	public static final int DSBSDT_SPF_APPLY_PC_SECU				     = 5544;
	 /* SC1.3-18.AKS 서버 시간 동기화 TIME_STAMP*/
	public static final int DSBSDT_SPF_SVR_TIME_STAMP				    = 5545;


	//
	// ================================================================
	// =================== For Upgrade Infromation ====================
	// ================================================================
	//
	 /* 업그레이드를 수행할 서버의 IP(Need : GetUpgradeInfo) */
	public static final int DSBSDT_UPG_IPADDRESS						= 5560;
	 /* 업그레이드 서버에 접속할 때의 ID(Need : GetUpgradeInfo) */
	public static final int DSBSDT_UPG_ID								= 5561;
	 /* 업그레이드 서버에 접속할 때의 비밀번호(Need : GetUpgradeInfo) */
	public static final int DSBSDT_UPG_PW								= 5562;
	 /* 업그레이드할 새로운 버전 번호(Need : GetUpgradeInfo) */
	public static final int DSBSDT_UPG_VERSION							= 5563;

	//
	// ================================================================
	// =================== For CAClassCT Information ====================
	// ================================================================
	//
	 /* 카테고리 ID(Need : GetCATotalInfo) */
	public static final int DSBSDT_CATEGORY_ID							= 5580;
	 /* 읽기 제어(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_READ								= 5581;
	 /* 읽기 회수(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_READ_COUNT						= 5582;
	 /* 수정 허용 여부(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_EDIT								= 5583;
	 /* 복호화 허용 여부(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_DECRYPT							= 5584;
	 /* 체크 아웃 (Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_CHECKOUT							= 5585;
	 /* 출력 제어(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_PRINT								= 5586;
	 /* 출력 회수(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_PRINT_COUNT						= 5587;
	 /* 인쇄물 마킹(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_PRINT_MARKING						= 5589;
	 /* 만료일(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_EXPIRE_DATE						= 5590;
	 /* 자동 삭제 : Read Count가 사용 완료시 원본 파일의 삭제 여부(Need : GetCATotalInfo) */
	public static final int DSBSDT_CT_AUTO_DESTROY						= 5591;
	 /* 권한변경(2.4) 권한 */
	public static final int DSBSDT_CT_CHANGE_AUTH						= 5592;
	/* 카테고리 명칭,카테고리 키(Need : GetCATotalInfo)암호화 정책 변경시 해당 Pc 내 S & S 카테고리중 변경되는 카테고리의 키부분을 ff로 채움*/
	public static final int DSBSDT_CATEGORY_NAME						= 5593;
 	/**
 	 * Companion of DSBSDT_CATEGORY_NAME (5593). The comment above that constant covers both the
 	 * name and the key.
 	 */
 	public static final int DSBSDT_CATEGORY_KEY						= 5594;
	/*권한변경(2.4) 설정여부 */
	public static final int DSBSDT_CT_CHANGE_PPF				= 5595;
	/*미디어 USB 설정여부 */
	public static final int DSBSDT_CT_USE_FLOPPY				= 6040;
	/**
	 * The media codes jump to 6040 and up, leaving 5596 to 6039 unassigned. New CAClassCT codes
	 * placed in that gap must not collide with any other block.
	 */
	public static final int DSBSDT_CT_USE_REMOVABLE_DRIVE				= 6041;
	/**
	 * The media-setting codes run in order: floppy 6040, removable drive 6041, this one 6042, then
	 * printer 6043 and modem 6044.
	 */
	public static final int DSBSDT_CT_USE_CDRW				= 6042;

	/*프린터 설정여부 */
	public static final int DSBSDT_CT_USE_PRINTER				= 6043;

	/*모뎀 설정여부 */
	public static final int DSBSDT_CT_USE_MODEM				= 6044;

	//
	// ================================================================
	// =================== For UserLogPolicy Information ================
	// ================================================================
	//
	 /* Plug-In 설치시 보안 정책 제어(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_INSTALL							= 6060;
	 /* Plug-In 사용시 로그인 설정(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_LOGIN							= 6061;
	 /* Plug-In 사용시 로그아웃 설정(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_LOGOUT							= 6062;
	 /* 동일 Plug-In 사용시 제어(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_MULTI_LOGIN						= 6063;
	 /* 비밀 번호 변경시 제어(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_CHANGE_PW						= 6064;
	 /* 업그레이드시 성공 정책 실행 제어(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_UPGRADE_SUCCESS					= 6065;
	 /* 업그레이드시 실패 정책 실행 제어(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_UPGRADE_FAIL						= 6066;
	 /* 권한 변경시 제어(Need : GetPlugInInfo) */
	public static final int DSBSDT_ULP_CHANGE_ORG_AUTH					= 6067;


	//
	// ================================================================
	// ================// For SecuLogPolicy Information =================
	// ================================================================
	//
	 /* 사용자 파일 생성 로깅(Need : GetForcedCL)*/
	public static final int DSBSDT_SLP_CREATION							= 6080;
	 /* 사용자 파일 수정 로깅(Need : GetForcedCL) */
	public static final int DSBSDT_SLP_EDIT								= 6081;
	 /* 사용자 파일 복호화 로깅(Need : GetForcedCL) */
	public static final int DSBSDT_SLP_DECRYPT							= 6082;
	 /* 사용자 SOM 로깅(Need : GetForcedCL) */
	public static final int DSBSDT_SLP_SOM								= 6083;
	 /* 사용자 파일 자동 삭제 로깅(Need : GetForcedCL) */
	public static final int DSBSDT_SLP_AUTO_DESTROY						= 6084;
	 /* 사용자 권한변경(2.4) 로깅(Need : GetForcedCL) */
	public static final int DSBSDT_SLP_CHANGE_AUTH						= 6085;
	 /* 사용자 인쇄 로깅(Need : GetForcedCL) */
	public static final int DSBSDT_SLP_PRINT							= 6086;

	//
	// ========================= For CMA INFO  ========================
	//
	 public static final int DSBSDT_CMA_PROTOCOL							= 6100;
	 /**
	  * CMA codes follow DSBSDT_CMA_PROTOCOL (6100) one by one: start/end IP, then start/end port,
	  * then right. This makes 6100 to 6105 a closed set.
	  */
	 public static final int DSBSDT_CMA_START_IP						= 6101;
	 /**
	  * Together with the start IP (6101), this bounds the range. The pair is kept as two separate
	  * codes.
	  */
	 public static final int DSBSDT_CMA_END_IP								= 6102;
	 /**
	  * Start of the port range, paired with DSBSDT_CMA_END_PORT (6104).
	  */
	 public static final int DSBSDT_CMA_START_PORT 						= 6103;
	 /**
	  * End of the port range.
	  */
	 public static final int DSBSDT_CMA_END_PORT							= 6104;
	 /**
	  * Last CMA code. The group block starts at 6120.
	  */
	 public static final int DSBSDT_CMA_RIGHT							= 6105;

	//
	// ================================================================
	// ================// For Group Info INFO  =================
	// ================================================================
	//
	 public static final int DSBSDT_UGR_GROUP_ID						= 6120;
	 /**
	  * Group codes run 6120 to 6122 in the order ID, name, key.
	  */
	 public static final int DSBSDT_UGR_GROUP_NAME						= 6121;
	 /**
	  * Last group code. The BaseLocalSet block begins at 6140.
	  */
	 public static final int DSBSDT_UGR_GROUP_KEY						= 6122;

	//
	// ======================= For BaseLocalSet ========================
	//
	/* Agent Dll 서버 IP 1 */
	public static final int DSBSDT_BLS_DFLT_IP_1						= 6140;

	/* Agent Dll 서버 IP 2 */
	public static final int DSBSDT_BLS_DFLT_IP_2						= 6141;

	/* Agent Dll 서버 Port 1 */
	public static final int DSBSDT_BLS_DFLT_PORT_1						= 6142;

	/* Agent Dll 서버 Port 2 */
	public static final int DSBSDT_BLS_DFLT_PORT_2						= 6143;

	/* Agent Dll 사용 언어 종류 */
	public static final int DSBSDT_BLS_LANG								= 6144;

	/* 폴더 암호화 사용 여부 */
	public static final int DSBSDT_BLS_USE_FOLDER_ENC					= 6145;

	/* 매뉴얼 Viewer 사용 여부 */
	public static final int DSBSDT_BLS_USE_MANUAL_VIEW					= 6146;

	/* L4 Switch 사용 여부 */
	public static final int DSBSDT_BLS_USE_L4_SWITCH					= 6147;

	/* Resource File Name Append 값 */
	public static final int DSBSDT_BLS_RESOURCE_FILENAME_APPEND			= 6148;

	/* Protocol Type */
	public static final int DSBSDT_BLS_PROTOCOL							= 6149;

	/* Product Name */
	public static final int DSBSDT_BLS_PRODUCT_NAME						= 6150;

	/* Hook Program List */
	public static final int DSBSDT_BLS_HOOK_PROGRAM_LIST				= 6151;

	/* Error Code Show Option */
	public static final int DSBSDT_BLS_SHOW_ERROR_CODE					= 6152;

	/* Forced Start Program */
	public static final int DSBSDT_BLS_FORCED_START_PROGRAM				= 6153;

	/* Login Limit Count */
	public static final int DSBSDT_BLS_LOGIN_LIMIT_COUNT				= 6154;

	/* Encrypt Algorithm */
	public static final int DSBSDT_BLS_ENCRYPT_ALGORITHM				= 6155;

	/* RUI Limit Count */
	public static final int DSBSDT_BLS_RUI_LIMIT_COUNT					= 6156;

	/* Options - Auto-Login Check State */
	public static final int DSBSDT_BLS_STATE_CHECKBOX_AUTO_LOGIN		= 6157;

	/* Options - Env Set Button State */
	public static final int DSBSDT_BLS_STATE_BUTTON_SETENV				= 6158;

	/* Options - Check Not Open State */
	public static final int DSBSDT_BLS_STATE_CHECK_NOTOPEN				= 6159;

	/* Options - Server Env Set Button State */
	public static final int DSBSDT_BLS_STATE_BUTTON_SERVERENV			= 6160;

	/* Options - Change Password Button State */
	public static final int DSBSDT_BLS_STATE_BUTTON_CHANGE_PASS			= 6161;

	/* Edit Server Info State */
	public static final int DSBSDT_BLS_STATE_EDIT_SERVER_INFO			= 6162;

	/* 인쇄 시 인증 기능(서버와 접속을 하여 인쇄 제어정책을 등록하는 기능) */
	public static final int DSBSDT_BLS_AUTHENTICATE_WHEN_PRINT			= 6163;

	/* Web Log Viewer Use */
	public static final int DSBSDT_BLS_USE_WEB_LOGVIEWER				= 6164;

	/* DSED Control Use */
	public static final int DSBSDT_BLS_USE_DSEDCON						= 6165;

	/* HOOKCB 사용 여부 */
	public static final int DSBSDT_BLS_USE_HOOKCB						= 6166;

	/* WRMK 사용 여부 */
	public static final int DSBSDT_BLS_USE_WRMK							= 6167;

	/* Hook 대상 확장자 목록 */
	public static final int DSBSDT_BLS_HOOK_EXT_LIST					= 6168;

	/* Check Backup State */
	public static final int DSBSDT_BLS_STATE_CHECK_BACKUP				= 6169;

	/* EKF 정보 사용 여부 */
	public static final int DSBSDT_BLS_USE_EKF_INFO						= 6170;

	/* Writer CT Use */
	public static final int DSBSDT_BLS_WRITER_CT						= 6171;

	/* Wipeout Backup File Use */
	public static final int DSBSDT_BLS_WIPEOUT_BACKUP_FILE				= 6172;

	/* Shell File Wipeout Use */
	public static final int DSBSDT_BLS_USE_SHELL_FILE_WIPEOUT			= 6173;

	/* System Time Change */
	public static final int DSBSDT_BLS_CHANGE_SYSTEM_TIME				= 6174;

	/* 서버 시간 동기화 주기 */
	public static final int DSBSDT_BLS_SVRTIME_SYNC_CYCLE				= 6175;

	/* 개인 암호화 문서 사용 여부 */
	public static final int DSBSDT_BLS_USE_PRIVATE_ENC_DOC				= 6176;

	/* 문서 파기시에 등급 리스트 레지스트리 에서 삭제여부 결정. */
	public static final int DSBSDT_BLS_DEL_RCNT_REG_WHEN_WIPEOUT		= 6177;

	/* 프린트 마킹 환경 설정 */
	public static final int DSBSDT_BLS_PRINT_MARK_ENV_SETTING				= 6180;

	/* Later 설정과 상관 없이, 멀티 로그인 금지 정책 사용자 여부 */
	public static final int DSBSDT_BLS_PROTECT_LATER_USER_MULTI_LOGIN		= 6181;

	/* 네트워크 MRU 목록 삭제 여부 */
	public static final int DSBSDT_BLS_DELETE_NETWORK_MRU_LIST				= 6182;

	/* 자동 암호화 파일 생성 설정 */
	public static final int DSBSDT_BLS_USE_ENCRYPTED_FOLDER					= 6183;

	/* 문서 생성 시 저장시간 기록 */
	public static final int DSBSDT_BLS_USE_SAVETIME_ENCRYPT					= 6184;

	/* DSGU를 사용하는 동안 계속 DSGU 의 권한이 유지되도록 한다. 이 옵션이 ON 인 경우 : 원래 삭제 정책이 아닌 단순 암호화 정책 설정 Document Monitor 비 동작 연속적으로 DSGU Toolbar가 해당 프로그램에 붙음 암호화된 파일을 워드나 익스플로러,아크로벳등에서 열려고  할때 개인DSGU 권한에 의해 열리도록 한다. *값이 0일 경우 OFF ,1일 경우 ON */
	public static final int DSBSDT_BLS_REMAIN_DSGU_RIGHT_SETTING			= 6185;

	/* Agent Dll 연결할 서버 설정 */
	public static final int DSBSDT_BLS_SERVER_ACCESS_TYPE					= 6186;

	/* N/W 작업에서 LMS 구간 사용할때 접속할 포트 */
	public static final int DSBSDT_BLS_LMS_PORT_APPEND_NUM                  = 6187;

	// 프로그램 복사/붙여넣기 관련
	public static final int DSBSDT_BLS_COPY_PASTE_POLICY					= 6188;
	
	/* 권한정보창 보여주기 정책 설정 */
	public static final int DSBSDT_BLS_DSPOPERTY_SHOW_POLICY				= 6189;

	/* 정책 만료 날짜 임시로 설정하기 위한 부분 : 0값일 경우는 실제 날짜 */
	public static final int DSBSDT_BLS_TEST_OP_EXPIRE_DATE							= 6190;

	/* Force Login 기능을 사용하기 위해서 타이머 사용 1: 사용, 0 : 사용x */
	public static final int DSBSDT_BLS_USE_FORCED_LOGIN_TIMEOUT						= 6191;

	/* 보안문서 확장 알람창 기능 ( 보안문서인데 정책이 존재하지 않으면 메시지를 출력한다. 1: 사용, 0 : 사용x ) */
	public static final int DSBSDT_BLS_USE_SECUDOC_ALARM_WND						= 6192;


	// Special Data
	public static final int DSBSDT_GLB_IP								= 6400;
	/**
	 * Codes 6400 to 6411 form the Special Data block. This block is well past the BaseLocalSet
	 * codes, which end at 6192.
	 */
	public static final int DSBSDT_GLB_PORT								= 6401;
	/**
	 * Part of the 6400 block, so this code must not be reused elsewhere.
	 */
	public static final int DSBSDT_GLB_SELECTAUTH_TYPE					= 6402;
	/**
	 * KEY16 and KEY32 (6411) are separate codes. The key field is chosen by the code, not by a
	 * length argument.
	 */
	public static final int DSBSDT_GLB_KEY16							= 6403;
	/**
	 * Part of the 6400 block.
	 */
	public static final int DSBSDT_GLB_LMS_IP							= 6404;
	/**
	 * Paired with DSBSDT_GLB_PATH_2 (6406).
	 */
	public static final int DSBSDT_GLB_PATH_1							= 6405;
	/**
	 * Second member of the path pair.
	 */
	public static final int DSBSDT_GLB_PATH_2							= 6406;
	/**
	 * Paired with DSBSDT_GLB_ID_2 (6408).
	 */
	public static final int DSBSDT_GLB_ID_1								= 6407;
	/**
	 * Second member of the ID pair.
	 */
	public static final int DSBSDT_GLB_ID_2								= 6408;
	/**
	 * Paired with DSBSDT_GLB_DATA_2 (6410).
	 */
	public static final int DSBSDT_GLB_DATA_1							= 6409;
	/**
	 * Second member of the data pair.
	 */
	public static final int DSBSDT_GLB_DATA_2							= 6410;
	/**
	 * Last Special Data code. New codes here should continue from 6412.
	 */
	public static final int DSBSDT_GLB_KEY32							= 6411;

	/**
	 * The private constructor stops this holder of constants from being instantiated. The class is
	 * not final, but a subclass could not call this constructor either.
	 */
	private SLBsDataType() {}
}
