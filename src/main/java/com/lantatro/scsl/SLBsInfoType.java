package com.lantatro.scsl;

/**
 * 파일, 로그인 세션, 제어 관련 종합 정보 조회를 위한 상수.<br>
 * 생성된 밸류를 API 정보조회 함수에 INPUT 해 필요한 정보를 조회함
 */
public final class SLBsInfoType
{
	/**
	 * Together with the final modifier, the private constructor means this class only holds
	 * constants and is never instantiated.
	 */
	private SLBsInfoType() {}
	
	/**
	 * Zero means no info type, matching DSBSDT_NOTHING and DSBSFT_NOTHING in the sibling classes.
	 * Real info-type codes start at 1010 in steps of 10, so that 0 never names a block. The
	 * GETINFO file types use 1010 to 1050 and line up with the data-type blocks 5001 (SFI), 5101
	 * (VFI), 5201 (MAC), 5301 (DAC) and 5401 (RUI). The agent types start at 2000, and the inner
	 * local set uses 2500, which pairs with the BaseLocalSet data codes from 6140. A new info type
	 * should take an unused step in its range so existing API callers keep their codes.
	 */
	public static final int DSBSIT_NOTHING						= 0;

	// ================================================================
	//
	// ======================== FOR CREATE LIBRARY ====================
	//
	// ================================================================

	//
	// ================================================================
	// ======================== FOR GETINFO FUNCTION ==================
	// ================================================================
	//

	 /* 파일 정보 (생성/설정/조회/응용(이동/복사 )/파파생문서) */
	public static final int DSBSIT_SFI							= 1010;

	 // 무결성 검증을 위한 암호패킷의 특징 정보 집합(생성/설정/조회/응용(이동/복사 )/파파생문서)
	public static final int DSBSIT_VFI							= 1020;

	 /* MAC정보(카테고리)(생성/설정/조회/응용(이동/복사)/조회/응용(열기)) */
	public static final int DSBSIT_MAC							= 1030;

	 /* DAC정보(접근권한)(생성/설정/조회/응용(열기)) */
	public static final int DSBSIT_DAC							= 1040;

	 /* RUI정보( - 사용자별 실사용정보 )(생성/설정) */
	public static final int DSBSIT_RUI							= 1050;

	// ================================================================
	//
	// =========================FOR AGENT FUNCTION ===================
	//
	// ================================================================

	 /* 사용자 개인 정보(Private Information) */
	public static final int DSBSIT_P_INFO						= 2000;

	 /* 정책 프로파일(Policy Profile) */
	public static final int DSBSIT_P_PROFILE					= 2010;

	 /* 서버 프로파일(Server Profile) */
	public static final int DSBSIT_S_PROFILE					= 2020;

	 /* 업그레이드 정보 */
	public static final int DSBSIT_UPGR_INFO					= 2030;

	 /* 카테고리에 관한 정보(CA Class Category Info) */
	public static final int DSBSIT_CA_CLASS_CT					= 2040;

	 /* 카테고리에 관한 정보(CA Person Category Info) */
	public static final int DSBSIT_CA_PERSON_CT					= 2050;

	 /* 강제 카테고리 정보 */
	public static final int DSBSIT_FORCED_CT					= 2060;

	 /* 사용자 로깅 정책(User Log policy Information) */
	public static final int DSBSIT_USER_LOG_POLICY				= 2070;

	 /* 관리자 로깅 정책(Secu Log policy Information) */
	public static final int DSBSIT_SECU_LOG_POLICY				= 2080;

	 /* 하부 조직에 위임 가능한 권한 */
	public static final int DSBSIT_CHANGABLE_ORGAUTH			= 2090;

	 /* 조직에 따른 접근 권한(User Access Information) */
	public static final int DSBSIT_COMMUNICATION_AUTH			= 2100;

	 /* 조직원에 대한 모든 카테고리 정보(Category Total Information) */
	public static final int DSBSIT_TOTAL_CATEGORY_INFO			= 2200;

	 /* 조직원에 대한 그룹 정보(Group Information) */
	public static final int DSBSIT_USER_GROUP_INFO				= 2210;

	// ================================================================
	//
	// ==================== FOR Inner Logic =======================
	//
	// ================================================================

	 /* 구동에 필요한 로컬 환경 값 */
	public static final int DSBSIT_BASE_LOCAL_SET				= 2500;
}
