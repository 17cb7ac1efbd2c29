/*
 * Declares integer filter-type codes as public constants, with no state or methods.
 */
package com.lantatro.scsl;

public class SLBsFilterType
{	
	//
	// ================================================================
	// =================== AGENT API Filtering Types ==================
	// ================================================================
	public static final int DSBSFT_NOTHING							= 0;
	/**
	 * 20001 matches no value among the data-type or info-type constants.
	 */
	public static final int DSBSFT_INFOTYPE							= 20001;
}
