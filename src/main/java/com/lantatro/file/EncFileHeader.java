/*
 * Reads, checks, edits and writes back the header of an encrypted file. The reader takes a
 * plaintext fixed header field by field (identifier, algorithm byte, create place, server hash,
 * type fields, document ID, offsets, sizes, reserved bytes and a 20-byte digest) and compares the
 * stored digest with one it recomputes. It then decrypts headerSize bytes at headerStart with the
 * caller's header key or the class-wide headKey, tests them with checkInfoList and splits them
 * through parseFromStream into info lists, each a Hashtable from decimal record-id strings to raw
 * bytes. Queries filter those lists by record id and value, and getInfo resolves names to ids
 * through ConfirmHashtable. Add and remove calls run updateField, which recomputes headerSize,
 * documentType, documentID and the digest that toByteArray writes.
 */
package com.lantatro.file;

import com.lantatro.cryptoLinker.Cipher;
import com.lantatro.cryptoLinker.CipherException;
import com.lantatro.cryptoLinker.CipherInputStream;
import com.lantatro.cryptoLinker.Hash;
import com.lantatro.cryptoLinker.HashException;
import com.lantatro.scsl.SLBsDataType;
import com.lantatro.scsl.SLBsFilterType;
import com.lantatro.scsl.SLBsInfoType;
import com.lantatro.util.Log;
import com.lantatro.util.PropertyManager;
import com.lantatro.util.ReturnValue;
import com.lantatro.util.TwoInteger;
import com.lantatro.util.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * An instance holds one parsed header. The parse methods overwrite the scalar fields in place but
 * only append to headerArrayList, so parsing a second header into the same instance adds to the
 * earlier lists unless clear is called first.
 */
public class EncFileHeader {
	/**
	 * Key-type codes returned by getKeyType; updateField switches on them to pick the documentType
	 * bit and the documentID source.
	 */
	public static final int MAC_KEY = 0;
	public static final int DAC_KEY = 1;
	public static final int GRADE_KEY = 2;
	/**
	 * Byte count of the full fixed header: 10 identifier + 1 algorithm + 1 create place + 20
	 * server hash + 4 type + 4 custom type + 16 document ID + 4 start + 4 size + 4 source size + 4
	 * reserved + 20 hash = 92. The parsers skip any gap between this point and headerStart.
	 */
	public static final int DEFAULT_HEADER_START = 92;
	public static final int DEFAULT_HEADER_START_CC = 116;

	/**
	 * Info lists in the order they were read or inserted. Filter lookups compare the value stored
	 * under the filter's record id byte for byte.
	 */
	private ArrayList<Hashtable<String, byte[]>> headerArrayList;

	private String algorithm;
	private byte[] identifier;

	private int headerSize;
	/**
	 * Key stored by parseFromFile and parseFromInputStream and reused by toByteArray and
	 * getHeaderFromFile. When it is null, every cipher here falls back to the static headKey.
	 */
	private byte[] headerKey;

	private byte documentAlgorithm;
	private byte createPlace;
	private byte[] serverIDHash;

	private int documentType;
	private int documentCustomType;
	private byte[] documentID;
	/**
	 * Offset of the encrypted info list. It is read from the fixed header, or set to 14 for the
	 * short form (10 identifier bytes plus a 4-byte size).
	 */
	private int headerStart;
	private int sourceFileSize;
	private byte[] reserved;
	/**
	 * Stored digest of the fixed fields. The parsers compare it with a recomputed value, and
	 * updateHash overwrites it in place.
	 */
	private byte[] hash;
	/**
	 * Set only by getHeaderFromFile: the decrypted info-list bytes, optionally preceded by the
	 * plaintext pre-header.
	 */
	private byte[] containedHeader;

	/**
	 * Arrays are sized to the exact widths of their fixed-header fields, so the parse reads fill
	 * them completely and updateHash and toByteArray emit the same widths back.
	 */
	public EncFileHeader() {
		headerArrayList = new ArrayList<Hashtable<String, byte[]>>();
		identifier = new byte[10];
		headerSize = 0;
		documentID = new byte[16];
		reserved = new byte[4];
		serverIDHash = new byte[20];
		hash = new byte[20];
	}

	public ArrayList<Hashtable<String, byte[]>> getHeaderArrayList() {
		return new ArrayList<Hashtable<String, byte[]>>();
	}

	public void setAlgorithm(String alg) {
		algorithm = alg;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * Requires algorithm to be set by setAlgorithm or a parse call first. Any value other than AES
	 * or ARIA, including the one set for the 'T' algorithm byte, maps to RSA.
	 */
	public String getKeyAlgorithm() {
		if (algorithm.compareTo("AES") == 0) {
			return "AES";
		} else if (algorithm.compareTo("ARIA") == 0) {
			return "ARIA";
		} else {
			return "RSA";
		}
	}

	public byte[] getIdentifier() {
		return identifier;
	}

	public int getHeaderSize() {
		return headerSize;
	}

	public byte getCreatePlace() {
		return createPlace;
	}

	public byte[] getServerIDHash() {
		return serverIDHash;
	}

	public int getDocumentType() {
		return documentType;
	}

	public int getDocumentCustomType() {
		return documentCustomType;
	}

	public byte[] getDocumentID() {
		return documentID;
	}

	public int getHeaderStart() {
		return headerStart;
	}

	public int getSourceFileSize() {
		return sourceFileSize;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public byte[] getHash() {
		return hash;
	}

	public byte[] getContainedHeader() {
		return containedHeader;
	}

	/**
	 * A MAC info list takes precedence. A DAC list counts as DAC_KEY only when none of the four
	 * grade-access records exists in any list, because getData(int) searches the whole header; any
	 * one of them makes it GRADE_KEY. updateField relies on the exception raised when neither list
	 * type is present.
	 */
	public int getKeyType() throws EncFileException {
		if (getInfoList(SLBsInfoType.DSBSIT_MAC) != null) {
			return MAC_KEY;
		} else if (getInfoList(SLBsInfoType.DSBSIT_DAC) != null) {
			if (getData(SLBsDataType.DSBSDT_DAC_GRADE_ACCESS_CLASSID) == null && getData(SLBsDataType.DSBSDT_DAC_GRADE_ACCESS_GROUPID) == null &&
			    getData(SLBsDataType.DSBSDT_DAC_GRADE_ACCESS_USERID_INCLUDE) == null && getData(SLBsDataType.DSBSDT_DAC_GRADE_ACCESS_USERID_EXCLUDE) == null){
				return DAC_KEY;
			}
			return GRADE_KEY;
		} else {
			throw new EncFileException(ReturnValue.UNKNOWN_TYPE_OF_FILE);
		}
	}

	public int getInfoListCount() {
		return headerArrayList.size();
	}

	public int getInfoListCount(int value) {
		return getInfoListCount(SLBsFilterType.DSBSFT_INFOTYPE, value);
	}

	/**
	 * The int is converted with intsToBytes before the byte-wise compare, so a list matches only
	 * if its stored record has that exact encoding.
	 */
	public int getInfoListCount(int type, int value) {
		return getInfoListCount(type, sUtil.intsToBytes(value));
	}

	private int getInfoListCount(int type, byte[] value) {
		int count = 0;
		for (int i = 0, listCount = getInfoListCount(); i < listCount; i++) {
			Hashtable<String, byte[]> hashtable = headerArrayList.get(i);
			if (hashtable.containsKey(Integer.toString(type)) && sUtil.compare(value, hashtable.get(Integer.toString(type)))) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Follows ArrayList.add, so an index above the current size throws. updateField runs after the
	 * insert and throws when no MAC or DAC list exists, but the inserted list stays in place.
	 */
	public void addInfoList(int index, Hashtable<String, byte[]> hashtable) throws EncFileException {
		headerArrayList.add(index, hashtable);
		updateField();
	}

	/**
	 * Inserting at index + i keeps the given lists in their order. updateField runs after every
	 * element.
	 */
	public void addInfoList(int index, List<Hashtable<String, byte[]>> list) throws EncFileException {
		for (int i = 0; i < list.size(); i++) {
			addInfoList(index + i, list.get(i));
		}
	}

	public int removeInfoList(int value) throws EncFileException {
		return removeInfoList(SLBsFilterType.DSBSFT_INFOTYPE, value);
	}

	public int removeInfoList(int type, int value) throws EncFileException {
		return removeInfoList(type, sUtil.intsToBytes(value));
	}

	/**
	 * Walks backwards so that removing an entry never shifts the positions still to be visited.
	 * updateField runs only while a MAC or DAC list remains, since getKeyType would throw
	 * otherwise; after the last such list is gone, headerSize, documentType and the hash keep
	 * their previous values.
	 */
	private int removeInfoList(int type, byte[] value) throws EncFileException {
		int removeCount = 0;
		for (int i = getInfoListCount() - 1; i >= 0; i--) {
			Hashtable<String, byte[]> hashtable = headerArrayList.get(i);
			if (hashtable.containsKey(Integer.toString(type)) && sUtil.compare(value, hashtable.get(Integer.toString(type)))) {
				headerArrayList.remove(hashtable);
				removeCount++;
			}
		}
		if (removeCount > 0 && (getInfoList(SLBsInfoType.DSBSIT_MAC) != null || getInfoList(SLBsInfoType.DSBSIT_DAC) != null)) {
			updateField();
		}
		return removeCount;
	}

	public Hashtable<String, byte[]> getInfoList(int value) {
		return getInfoList(SLBsFilterType.DSBSFT_INFOTYPE, value);
	}

	public Hashtable<String, byte[]> getInfoList(int type, int value) {
		return getInfoList(type, sUtil.intsToBytes(value));
	}

	private Hashtable<String, byte[]> getInfoList(int type, byte[] value) {
		for (int i = 0, listCount = getInfoListCount(); i < listCount; i++) {
			Hashtable<String, byte[]> hashtable = headerArrayList.get(i);
			if (hashtable.containsKey(Integer.toString(type)) && sUtil.compare(value, hashtable.get(Integer.toString(type)))) {
				return hashtable;
			}
		}
		return null;
	}

	/**
	 * Returns the index-th match counted from zero. For example, index 1 skips the first list
	 * whose record equals value and returns the second; it returns null when there are fewer
	 * matches.
	 */
	private Hashtable<String, byte[]> getInfoList(int index, int type, byte[] value) {
		for (int i = 0, listCount = getInfoListCount(); i < listCount; i++) {
			Hashtable<String, byte[]> hashtable = headerArrayList.get(i);
			if (hashtable.containsKey(Integer.toString(type)) && sUtil.compare(value, hashtable.get(Integer.toString(type)))) {
				if (index == 0) {
					return hashtable;
				}
				index--;
			}
		}
		return null;
	}

	private byte[] getData(Hashtable<String, byte[]> hashtable, int dataType) {
		if (hashtable.containsKey(Integer.toString(dataType))) {
			return hashtable.get(Integer.toString(dataType));
		}
		return null;
	}

	/**
	 * Scans the lists in order and returns the first one holding dataType, so a record id repeated
	 * in later lists is never seen here.
	 */
	public byte[] getData(int dataType) {
		for (int i = 0, listCount = getInfoListCount(); i < listCount; i++) {
			Hashtable<String, byte[]> hashtable = headerArrayList.get(i);
			if (hashtable.containsKey(Integer.toString(dataType))) {
				return hashtable.get(Integer.toString(dataType));
			}
		}
		return null;
	}

	/**
	 * Only the upper bound is checked; a negative index reaches ArrayList.get and throws.
	 */
	public byte[] getData(int dataType, int infoListIndex) {
		if (infoListIndex >= getInfoListCount()) {
			return null;
		}
		Hashtable<String, byte[]> hashtable = headerArrayList.get(infoListIndex);
		if (hashtable.containsKey(Integer.toString(dataType))) {
			return hashtable.get(Integer.toString(dataType));
		}
		return null;
	}

	/**
	 * Reads and verifies the fixed header like parseFromFile, then decrypts the info-list bytes
	 * without checking or parsing them and keeps them in containedHeader. This method does not
	 * assign headerKey, so it uses the key left by an earlier parse, or headKey.
	 */
	public void getHeaderFromFile(File encFile, int incPreHeader) throws EncFileException {
		Hash has160 = null;
		CipherInputStream cis = null;
		BufferedInputStream bis = null;
		byte[] tBuf = new byte[4];

		try {
			try {
				if (PropertyManager.getInstance().readString("Algorithm", "AES").compareTo("ARIA") == 0) {
					has160 = Hash.getInstance("");
				} else {
					has160 = Hash.getInstance("");
				}
			} catch (HashException e) {
				throw new EncFileException(ReturnValue.NO_SUCH_ALGORITHM);
			}
			has160.init(5);

			bis = new BufferedInputStream(new FileInputStream(encFile), PropertyManager.getInstance().readInteger("FileBufferSize", 65536));

			// Marks the file start with the currently available byte count as the read limit, so
			// reset can later return here after the fixed header and any gap have been consumed.
			bis.mark(bis.available());

			bis.read(identifier);

			// This comparison on the identifier decides between the full fixed-header layout and
			// the short form that carries only a 4-byte header size.
			if (new String(identifier).equals("")) {
				documentAlgorithm = (byte) bis.read();
				if (documentAlgorithm == -1) {
					throw new Exception("documentAlgorithm == -1");
				}

				// The algorithm byte selects the cipher name. An unrecognised byte aborts the
				// method and surfaces as ERROR_EXCEPTION.
				if (documentAlgorithm == 'R') {
					algorithm = "AES";
				} else if (documentAlgorithm == 'A') {
					algorithm = "ARIA";
				} else if (documentAlgorithm == 'T') {
					algorithm = "";
				} else {
					throw new Exception("documentAlgorithm == Not Support Algorithm");
				}

				createPlace = (byte) bis.read();
				if (createPlace == -1) {
					throw new Exception("createPlace == -1");
				}

				bis.read(serverIDHash, 0, 20);

				// The digest covers every fixed field except the stored hash, fed in file order.
				// updateHash must feed the same fields in the same order, or files written by
				// toByteArray would fail this check.
				has160.update(identifier, 0, 10);
				has160.update(documentAlgorithm);
				has160.update(createPlace);
				has160.update(serverIDHash, 0, 20);

				bis.read(tBuf, 0, 4);
				documentType = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(tBuf, 0, 4);
				documentCustomType = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(documentID, 0, 16);
				has160.update(documentID, 0, 16);

				bis.read(tBuf, 0, 4);
				headerStart = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(tBuf, 0, 4);
				headerSize = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(tBuf, 0, 4);
				sourceFileSize = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(reserved, 0, 4);
				has160.update(reserved, 0, 4);

				bis.read(hash, 0, 20);

				byte[] computedHash = has160.doFinal();

				// A mismatch is raised as ERROR_ENCFILE_HASH_VALUE; the EncFileException handler
				// logs it and rethrows it unchanged.
				if (!sUtil.compare(hash, computedHash)) {
					throw new EncFileException(ReturnValue.ERROR_ENCFILE_HASH_VALUE);
				}
			} else {
				algorithm = "AES";
				bis.read(tBuf, 0, 4);
				headerSize = sUtil.byteArrayToInt(tBuf, 0);
				// In the short form the info list starts right after the 10-byte identifier and
				// the 4-byte size, at offset 14.
				headerStart = 14;
			}

			// skip the extended info between the fixed header and the info list
			if (headerStart > DEFAULT_HEADER_START) {
				// For example, headerStart 120 skips 28 bytes after the 92 fixed ones. A
				// short-form header (14) skips nothing.
				bis.skip((headerStart - DEFAULT_HEADER_START));
			}

			// The sum is done in long, so two large positive ints cannot wrap around and pass the
			// file-length test.
			if (headerStart < 0 || headerSize < 0 || (long) headerStart + headerSize > encFile.length()) {
				throw new Exception("header size out of range");
			}

			// re-read everything before the info list as the pre-header
			byte[] preHead = new byte[headerStart];
			// Rewinds to the file start. Reading headerStart bytes as preHead then leaves the
			// stream exactly at the encrypted data the cipher stream reads next.
			bis.reset();
			bis.read(preHead, 0, headerStart);

			Log.getInstance().out("DEBUG", "parseFromFile() - headerSize : " + headerSize);

			byte[] headerBuf = new byte[headerSize];

			Cipher cipher = Cipher.getInstance(algorithm, 0);

			if (headerKey != null) {
				cipher.init(Cipher.DECRYPT_MODE, headerKey);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, headKey);
			}

			cis = new CipherInputStream(bis, cipher);

			cis.read(headerBuf, 0, headerSize);

			// With incPreHeader 1 the layout is the headerStart plaintext bytes followed by the
			// decrypted list; any other value keeps only the decrypted list.
			if (incPreHeader == 1) { // include the pre-header (EncExtInfo)
				containedHeader = new byte[headerStart + headerBuf.length];
				System.arraycopy(preHead, 0, containedHeader, 0, headerStart);
				System.arraycopy(headerBuf, 0, containedHeader, headerStart, headerBuf.length);
			} else {
				containedHeader = new byte[headerBuf.length];
				System.arraycopy(headerBuf, 0, containedHeader, 0, headerBuf.length);
			}

		} catch (EncFileException e) {
			Log.getInstance().out(e);
			throw e;
		} catch (Exception e) {
			// Any other failure, including I/O errors and the format exceptions thrown above, is
			// reported only as ERROR_EXCEPTION.
			throw new EncFileException(ReturnValue.ERROR_EXCEPTION);
		} finally {
			// The cipher stream is closed before the buffered stream it wraps. Errors while
			// closing are only logged, so they never replace the exception already in flight.
			try {
				if (cis != null) {
					cis.close();
					cis = null;
				}
				if (bis != null) {
					bis.close();
					bis = null;
				}
			} catch (Exception e) {
				Log.getInstance().out(e);
			}
		}
	}

	/**
	 * Stores headerKey for later toByteArray calls, verifies the fixed header, decrypts headerSize
	 * bytes at headerStart, accepts the result only if checkInfoList passes, and appends the
	 * parsed lists to headerArrayList.
	 */
	public void parseFromFile(File encFile, byte[] headerKey) throws EncFileException {
		Hash has160 = null;
		CipherInputStream cis = null;
		BufferedInputStream bis = null;
		byte[] tBuf = new byte[4];

		this.headerKey = headerKey;

		try {
			try {
				if (PropertyManager.getInstance().readString("Algorithm", "AES").compareTo("ARIA") == 0) {
					has160 = Hash.getInstance("");
				} else {
					has160 = Hash.getInstance("");
				}
			} catch (HashException e) {
				throw new EncFileException(ReturnValue.NO_SUCH_ALGORITHM);
			}
			has160.init(5);

			bis = new BufferedInputStream(new FileInputStream(encFile), PropertyManager.getInstance().readInteger("FileBufferSize", 65536));

			bis.read(identifier);

			if (new String(identifier).equals("")) {
				documentAlgorithm = (byte) bis.read();
				if (documentAlgorithm == -1) {
					throw new Exception("documentAlgorithm == -1");
				}

				if (documentAlgorithm == 'R') {
					algorithm = "AES";
				} else if (documentAlgorithm == 'A') {
					algorithm = "ARIA";
				} else if (documentAlgorithm == 'T') {
					algorithm = "";
				} else {
					throw new Exception("documentAlgorithm == Not Support Algorithm");
				}

				createPlace = (byte) bis.read();
				if (createPlace == -1) {
					throw new Exception("createPlace == -1");
				}

				bis.read(serverIDHash, 0, 20);

				has160.update(identifier, 0, 10);
				has160.update(documentAlgorithm);
				has160.update(createPlace);
				has160.update(serverIDHash, 0, 20);

				bis.read(tBuf, 0, 4);
				documentType = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(tBuf, 0, 4);
				documentCustomType = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(documentID, 0, 16);
				has160.update(documentID, 0, 16);

				bis.read(tBuf, 0, 4);
				headerStart = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(tBuf, 0, 4);
				headerSize = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(tBuf, 0, 4);
				sourceFileSize = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				bis.read(reserved, 0, 4);
				has160.update(reserved, 0, 4);

				bis.read(hash, 0, 20);

				byte[] computedHash = has160.doFinal();

				if (!sUtil.compare(hash, computedHash)) {
					throw new EncFileException(ReturnValue.ERROR_ENCFILE_HASH_VALUE);
				}

			} else {
				algorithm = "AES";
				bis.read(tBuf, 0, 4);
				headerSize = sUtil.byteArrayToInt(tBuf, 0);
				headerStart = 14;
			}

			// skip the extended info between the fixed header and the info list
			if (headerStart > DEFAULT_HEADER_START) {
				bis.skip((headerStart - DEFAULT_HEADER_START));
			}

			Log.getInstance().out("DEBUG", "parseFromFile() - headerSize : " + headerSize);

			if (headerStart < 0 || headerSize < 0 || (long) headerStart + headerSize > encFile.length()) {
				throw new Exception("header size out of range");
			}

			byte[] headerBuf = new byte[headerSize];

			Cipher cipher = Cipher.getInstance(algorithm);

			// Marks the start of the encrypted data, so the DSHEADER_KEY path can rewind and
			// decrypt the same bytes again with another key.
			bis.mark(bis.available());

			if (headerKey != null) {
				cipher.init(Cipher.DECRYPT_MODE, headerKey);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, headKey);
			}

			cis = new CipherInputStream(bis, cipher);

			int nRead = cis.read(headerBuf, 0, headerSize);

			// When the DSHEADER_KEY property is set, its bytes are decrypted with headKey to
			// obtain an alternate key, and the info list is decrypted again from the mark with
			// that key. If checkInfoList rejects that result, a third pass uses headerKey or
			// headKey. The first decryption above is discarded on this path.
			if (!PropertyManager.getInstance().readString("DSHEADER_KEY", "").equals("")) {
				Log.getInstance().out("DEBUG", "parseFromFile() - DSHEADER_KEY Found !  ");

				byte[] decryptedDSHeaderKey = null;
				// decrypt에 사용할 DSHeaderKey parsing

				bis.reset();

				headerBuf = new byte[headerSize];

				Log.getInstance().out("DEBUG", "parseFromFile() - DSHEADER_KEY Algorithm : " + algorithm);
				cipher = Cipher.getInstance(algorithm);
				cipher.init(Cipher.DECRYPT_MODE, headKey);
				cis = new CipherInputStream(new ByteArrayInputStream(PropertyManager.getInstance().readString("DSHEADER_KEY", "").getBytes()), cipher);
				decryptedDSHeaderKey = new byte[cis.available()];
				cis.read(decryptedDSHeaderKey, 0, cis.available());

				// decrypt에 사용할 DSHeaderKey parsing 끝 ////////////////////

				// DSHeaderKey로 정상적으로 복호화 되었는지 확인
				cipher = Cipher.getInstance(algorithm);
				cipher.init(Cipher.DECRYPT_MODE, decryptedDSHeaderKey);
				cis = new CipherInputStream(bis, cipher);
				nRead = cis.read(headerBuf, 0, headerSize);

				// checkInfoList doubles as the key test here: a wrong key produces count and size
				// fields that fail its sign or length bounds.
				if (!checkInfoList(headerBuf, nRead)) {
					Log.getInstance().out("DEBUG", "parseFromFile() - DSHEADER_KEY FAILED !! TRY NORMAL ");

					bis.reset();

					headerBuf = new byte[headerSize];

					cipher = Cipher.getInstance(algorithm);
					cipher.init(Cipher.DECRYPT_MODE, (headerKey != null) ? headerKey : headKey);
					cis = new CipherInputStream(bis, cipher);
					nRead = cis.read(headerBuf, 0, headerSize);

				}

				// 정상적으로 복호화 되었는지 확인 끝

			}

			// Final gate for every path. A buffer that does not parse as an info-list structure
			// raises NO_MATCH_HEADER_KEY.
			if (!checkInfoList(headerBuf, nRead)) {
				throw new EncFileException(ReturnValue.NO_MATCH_HEADER_KEY);
			}
			// Appends the parsed lists. It does not run updateField, so headerSize and the hash
			// stay as read from the file.
			parseFromStream(headerBuf);

		} catch (EncFileException e) {
			Log.getInstance().out(e);
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new EncFileException(ReturnValue.ERROR_EXCEPTION);
		} finally {
			try {
				if (cis != null) {
					cis.close();
					cis = null;
				}
				if (bis != null) {
					bis.close();
					bis = null;
				}
			} catch (Exception e) {
				Log.getInstance().out(e);
			}
		}
	}

	/**
	 * The caller has already consumed the 10-byte identifier from the stream and passes it in, so
	 * the first read here is the algorithm byte. The stream is left open; the caller owns it.
	 */
	public void parseFromInputStream(InputStream is, byte[] headerKey, byte[] identifier) throws EncFileException {
		Hash has160 = null;
		byte[] tBuf = new byte[4];

		this.headerKey = headerKey;

		try {
			try {
				if (PropertyManager.getInstance().readString("Algorithm", "AES").compareTo("ARIA") == 0) {
					has160 = Hash.getInstance("");
				} else {
					has160 = Hash.getInstance("");
				}
			} catch (HashException e) {
				throw new EncFileException(ReturnValue.NO_SUCH_ALGORITHM);
			}
			has160.init(5);

			if (new String(identifier).equals("")) {
				documentAlgorithm = (byte) is.read();
				if (documentAlgorithm == -1) {
					throw new Exception("documentAlgorithm == -1");
				}

				if (documentAlgorithm == 'R') {
					algorithm = "AES";
				} else if (documentAlgorithm == 'A') {
					algorithm = "ARIA";
				} else if (documentAlgorithm == 'T') {
					algorithm = "";
				} else {
					throw new Exception("documentAlgorithm == Not Support Algorithm");
				}

				createPlace = (byte) is.read();
				if (createPlace == -1) {
					throw new Exception("createPlace == -1");
				}

				is.read(serverIDHash, 0, 20);

				has160.update(identifier, 0, 10);
				has160.update(documentAlgorithm);
				has160.update(createPlace);
				has160.update(serverIDHash, 0, 20);

				is.read(tBuf, 0, 4);
				documentType = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				is.read(tBuf, 0, 4);
				documentCustomType = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				is.read(documentID, 0, 16);
				has160.update(documentID, 0, 16);

				is.read(tBuf, 0, 4);
				headerStart = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				is.read(tBuf, 0, 4);
				headerSize = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				is.read(tBuf, 0, 4);
				sourceFileSize = sUtil.byteArrayToInt(tBuf, 0);
				has160.update(tBuf, 0, 4);

				is.read(reserved, 0, 4);
				has160.update(reserved, 0, 4);

				is.read(hash, 0, 20);

				byte[] computedHash = has160.doFinal();

				if (!sUtil.compare(hash, computedHash)) {
					throw new EncFileException(ReturnValue.ERROR_ENCFILE_HASH_VALUE);
				}

			} else {
				algorithm = "AES";
				is.read(tBuf, 0, 4);
				headerSize = sUtil.byteArrayToInt(tBuf, 0);
				headerStart = 14;
			}

			// skip the extended info between the fixed header and the info list
			if (headerStart > DEFAULT_HEADER_START) {
				is.skip((headerStart - DEFAULT_HEADER_START));
			}

			byte[] encHeaderBuf = new byte[headerSize];

			Cipher cipher = Cipher.getInstance(algorithm);
			byte[] headerBuf;
			int nRead;
			if (headerKey != null) {
				cipher.init(Cipher.DECRYPT_MODE, headerKey);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, headKey);
			}
			Log.getInstance().out("DEBUG", "parseFromInputStream() - headerSize : " + headerSize);
			// Marks the encrypted data so the DSHEADER_KEY path can reset and read it again. A
			// stream without mark support makes that reset throw, which surfaces as
			// ERROR_EXCEPTION.
			is.mark(is.available());
			is.read(encHeaderBuf, 0, headerSize);
			// Decrypts the whole block in memory with update, and nRead takes the length of the
			// decrypted output rather than a stream read count.
			headerBuf = cipher.update(encHeaderBuf, 0, headerSize);
			nRead = headerBuf.length;

			if (!PropertyManager.getInstance().readString("DSHEADER_KEY", "").equals("")) {
				Log.getInstance().out("DEBUG", "parseFromInputStream() - DSHEADER_KEY Found !  ");

				byte[] decryptedDSHeaderKey = null;
				// decrypt에 사용할 DSHeaderKey parsing
				CipherInputStream cis = null;

				is.reset();
				cipher = Cipher.getInstance(algorithm);
				Log.getInstance().out("DEBUG", "parseFromFile() - DSHEADER_KEY Algorithm : " + algorithm);
				cipher.init(Cipher.DECRYPT_MODE, headKey);
				cis = new CipherInputStream(new ByteArrayInputStream(PropertyManager.getInstance().readString("DSHEADER_KEY", "").getBytes()), cipher);
				decryptedDSHeaderKey = new byte[cis.available()];
				cis.read(decryptedDSHeaderKey, 0, cis.available());
				// Closes only the stream over the property bytes, not the caller's stream.
				cis.close();

				// decrypt에 사용할 DSHeaderKey parsing 끝 ////////////////////

				// DSHeaderKey로 정상적으로 복호화 되었는지 확인
				byte[] normalHeaderBuf = headerBuf;
				cipher = Cipher.getInstance(algorithm);
				cipher.init(Cipher.DECRYPT_MODE, decryptedDSHeaderKey);

				// Reads the same encrypted bytes again, after the reset above returned the stream
				// to the mark.
				is.read(encHeaderBuf, 0, headerSize);
				headerBuf = cipher.update(encHeaderBuf, 0, headerSize);
				nRead = headerBuf.length;

				if (!checkInfoList(headerBuf, nRead)) {
					Log.getInstance().out("DEBUG", "parseFromInputStream() - DSHEADER_KEY FAILED !! TRY NORMAL ");

					headerBuf = normalHeaderBuf;
					nRead = headerBuf.length;
					if (!checkInfoList(headerBuf, nRead)) {
						throw new EncFileException(ReturnValue.NO_MATCH_HEADER_KEY);
					}
				}

			} else {
				if (!checkInfoList(headerBuf, nRead)) {
					throw new EncFileException(ReturnValue.NO_MATCH_HEADER_KEY);
				}
			}

			parseFromStream(headerBuf);

		} catch (EncFileException e) {
			Log.getInstance().out(e);
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new EncFileException(ReturnValue.ERROR_EXCEPTION);
		}
	}

	/**
	 * Walks the four-level count/size layout that toByteArray(ArrayList) writes, without storing
	 * anything. It fails on any negative field, or once the summed innermost payload sizes exceed
	 * maxLength. For example, with maxLength 64, two innermost payloads of 40 bytes reach 80 and
	 * return false. The outer and middle size fields are only sign-checked.
	 */
	public boolean checkInfoList(byte[] infoList, int maxLength) {
		ByteArrayInputStream bais = new ByteArrayInputStream(infoList);

		int infoCount = 0;
		int infoCount2 = 0;
		int infoCount3 = 0;

		int infoSize = 0;
		int infoSize2 = 0;
		int infoSize3 = 0;

		int id = 0;
		int size = 0;
		int sumLength = 0;

		infoCount = sUtil.getInt(bais);
		if (infoCount < 0) {
			return false;
		}

		for (int i = 0; i < infoCount; i++) {
			infoSize = sUtil.getInt(bais);
			if (infoSize < 0) {
				return false;
			}

			infoCount2 = sUtil.getInt(bais);
			if (infoCount2 < 0) {
				return false;
			}

			for (int ii = 0; ii < infoCount2; ii++) {
				infoSize2 = sUtil.getInt(bais);
				if (infoSize2 < 0) {
					return false;
				}

				id = sUtil.getInt(bais);
				if (id < 0) {
					return false;
				}

				size = sUtil.getInt(bais);
				if (size < 0) {
					return false;
				}

				infoCount3 = sUtil.getInt(bais);
				if (infoCount3 < 0) {
					return false;
				}

				for (int iii = 0; iii < infoCount3; iii++) {
					infoSize3 = sUtil.getInt(bais);
					if (infoSize3 < 0) {
						return false;
					}

					sumLength = sumLength + infoSize3;

					if (sumLength > maxLength) {
						return false;
					}

					// Skips the payload, so the next getInt reads the following innermost size.
					bais.skip(infoSize3);
				}
			}
		}

		return true;
	}

	/**
	 * Layout: a total count; per outer entry a size and a count; per middle entry a size, an id, a
	 * size and a count; per inner entry a size and that many bytes, which parseFromInfoList turns
	 * into one Hashtable. A negative outer or middle field skips that entry's loop without
	 * skipping its bytes.
	 */
	public void parseFromStream(byte[] headerBuf) {
		ByteArrayInputStream bais = new ByteArrayInputStream(headerBuf);

		int infoCount = 0;
		int infoCount2 = 0;
		int infoCount3 = 0;
		int infoSize = 0;
		int infoSize2 = 0;
		int infoSize3 = 0;
		int id = 0;
		int size = 0;

		infoCount = sUtil.getInt(bais);
		if (infoCount < 0) {
			return;
		}

		for (int i = 0; i < infoCount; i++) {
			infoSize = sUtil.getInt(bais);
			infoCount2 = sUtil.getInt(bais);

			if (infoSize < 0 || infoCount2 < 0) {
				continue;
			}

			for (int ii = 0; ii < infoCount2; ii++) {
				infoSize2 = sUtil.getInt(bais);
				id = sUtil.getInt(bais);
				size = sUtil.getInt(bais);
				infoCount3 = sUtil.getInt(bais);

				if (infoSize2 < 0 || infoCount3 < 0 || id < 0 || size < 0) {
					continue;
				}

				for (int iii = 0; iii < infoCount3; iii++) {
					infoSize3 = sUtil.getInt(bais);
					// A payload size larger than the bytes left ends the whole parse, keeping the
					// lists already appended.
					if (infoSize3 < 0 || infoSize3 > bais.available()) {
						return;
					}

					byte[] infoList = new byte[infoSize3];
					bais.read(infoList, 0, infoList.length);

					Hashtable<String, byte[]> hashtable = parseFromInfoList(infoList);

					headerArrayList.add(hashtable);
				}
			}

		}
	}

	/**
	 * Reads a count and then that many records of (entry size, id, size, data). The entry size is
	 * only sign-checked. A repeated id overwrites the earlier value, and a data size beyond the
	 * remaining bytes stops the loop, returning the records read so far.
	 */
	public Hashtable<String, byte[]> parseFromInfoList(byte[] infoList) {
		ByteArrayInputStream bais = new ByteArrayInputStream(infoList);

		Hashtable<String, byte[]> hashtable = new Hashtable<String, byte[]>();
		int count = sUtil.getInt(bais);

		if (count < 0) {
			return hashtable;
		}

		for (int i = 0; i < count; i++) {
			int entrySize = sUtil.getInt(bais);
			int id = sUtil.getInt(bais);
			int size = sUtil.getInt(bais);

			if (entrySize < 0 || id < 0 || size < 0) {
				continue;
			}

			if (size > bais.available()) {
				break;
			}

			byte[] data = new byte[size];
			bais.read(data, 0, data.length);

			hashtable.put(Integer.toString(id), data);
		}

		return hashtable;
	}

	/**
	 * Empties each Hashtable as well as the list, so tables obtained earlier through getInfoList
	 * become empty too.
	 */
	public void clear() {
		for (int i = 0, listCount = getInfoListCount(); i < listCount; i++) {
			Hashtable<String, byte[]> hashtable = headerArrayList.get(i);
			hashtable.clear();
		}
		headerArrayList.clear();
	}

	/**
	 * Writes the plaintext fixed header (or the short form) from the current fields, then the
	 * encrypted info list. Nothing is written for any gap between the 92 fixed bytes and
	 * headerStart. I/O errors are only logged; cipher errors are logged and rethrown.
	 */
	public byte[] toByteArray() throws CipherException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(headerSize);

		try {
			baos.write(identifier);

			if (new String(identifier).equals("")) {
				baos.write(documentAlgorithm);
				baos.write(createPlace);

				baos.write(serverIDHash);

				baos.write(sUtil.intsToBytes(documentType));
				baos.write(sUtil.intsToBytes(documentCustomType));

				baos.write(documentID);

				baos.write(sUtil.intsToBytes(headerStart));
				baos.write(sUtil.intsToBytes(headerSize));
				baos.write(sUtil.intsToBytes(sourceFileSize));

				baos.write(reserved);

				baos.write(hash);
			} else {
				baos.write(sUtil.intsToBytes(headerSize));
			}

			Cipher cipher = Cipher.getInstance(algorithm);
			if (headerKey != null) {
				cipher.init(Cipher.ENCRYPT_MODE, headerKey);
			} else {
				cipher.init(Cipher.ENCRYPT_MODE, headKey);
			}
			// update is given the serialized list, which toByteArray(ArrayList) has already padded
			// with zero bytes to a multiple of 16.
			byte[] encHeader = cipher.update(toByteArray(headerArrayList));

			baos.write(encHeader);
		} catch (IOException e) {
			Log.getInstance().out(e);
		} catch (CipherException e) {
			Log.getInstance().out(e);
			throw e;
		}

		return baos.toByteArray();
	}

	/**
	 * Wraps each info list of n bytes in the three headers parseFromStream expects: outer size
	 * 24+n and count 1; middle size 16+n, id 0, size 8+n and count 1; inner size n and then the n
	 * bytes. That is seven 4-byte ints, hence 28+n per list.
	 */
	public byte[] toByteArray(ArrayList<Hashtable<String, byte[]>> headerArrayList) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(headerSize);

		try {
			int headerDataSize = 0;

			baos.write(sUtil.intsToBytes(headerArrayList.size()));
			headerDataSize = headerDataSize + 4;

			Iterator<Hashtable<String, byte[]>> itr = headerArrayList.iterator();

			while (itr.hasNext()) {
				Hashtable<String, byte[]> hashtable = itr.next();
				byte[] infoList = toByteArray(hashtable);

				baos.write(sUtil.intsToBytes(24 + infoList.length));
				baos.write(sUtil.intsToBytes(1));

				baos.write(sUtil.intsToBytes(16 + infoList.length));
				baos.write(sUtil.intsToBytes(0));

				baos.write(sUtil.intsToBytes(8 + infoList.length));
				baos.write(sUtil.intsToBytes(1));

				baos.write(sUtil.intsToBytes(infoList.length));
				baos.write(infoList);

				headerDataSize = headerDataSize + 28 + infoList.length;
			}

			// For example, one 30-byte list gives 4 + 28 + 30 = 62 bytes; 62 % 16 = 14, so 2 zero
			// bytes pad the output to 64. An exact multiple of 16 gives 16 here, and nothing is
			// added.
			int headerPaddingSize = 16 - (headerDataSize % 16);

			if (headerPaddingSize < 16) {
				baos.write(new byte[headerPaddingSize]);
			}
		} catch (IOException e) {
			Log.getInstance().out(e);
		}

		return baos.toByteArray();
	}

	/**
	 * Writes a record count, then for each entry 8+len, the id, len and the data. Hashtable
	 * enumeration order is unspecified, so record order may differ from the input, which
	 * parseFromInfoList does not depend on. A key that is not a decimal int throws
	 * NumberFormatException, which the IOException handler does not catch.
	 */
	private byte[] toByteArray(Hashtable<String, byte[]> hashtable) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			baos.write(sUtil.intsToBytes(hashtable.size()));

			for (Enumeration<String> enums = hashtable.keys(); enums.hasMoreElements();) {
				String id = enums.nextElement();
				byte[] info = hashtable.get(id);

				baos.write(sUtil.intsToBytes(8 + info.length));
				baos.write(sUtil.intsToBytes(Integer.parseInt(id)));
				baos.write(sUtil.intsToBytes(info.length));
				baos.write(info);
			}
		} catch (IOException e) {
			Log.getInstance().out(e);
		}

		return baos.toByteArray();
	}

	/**
	 * Sets headerSize to the padded plaintext length of the serialized lists. The AND keeps only
	 * bit 0x08 of documentType, and the XOR then sets one key-type bit: for example, 0x0D becomes
	 * 0x08 and then 0x09 for MAC. documentID is rebuilt as 16 zero bytes and filled with at most
	 * 16 bytes of the MAC category or grade text, using the platform charset. DAC leaves it zero.
	 */
	private void updateField() throws EncFileException {
		this.headerSize = toByteArray(headerArrayList).length;

		documentType &= 0x08;
		documentID = new byte[16];
		byte[] id = null;
		switch (getKeyType()) {
			case MAC_KEY:
				documentType ^= 0x01;
				id = getInfo("MAC_CATEGORY").trim().getBytes();
				break;
			case DAC_KEY:
				documentType ^= 0x02;
				id = null;
				break;
			case GRADE_KEY:
				documentType ^= 0x04;
				id = getInfo("").trim().getBytes();
				break;
			default:
				throw new EncFileException(ReturnValue.UNKNOWN_TYPE_OF_FILE);
		}

		if (id != null) {
			System.arraycopy(id, 0, documentID, 0, Math.min(id.length, documentID.length));
		}

		updateHash();
	}

	/**
	 * Hashes the same fields in the same order and widths as the parse-time check, then copies the
	 * first 20 bytes of the digest into the existing hash array.
	 */
	private void updateHash() throws EncFileException {
		Hash has160 = null;

		try {
			if (PropertyManager.getInstance().readString("Algorithm", "AES").compareTo("ARIA") == 0) {
				has160 = Hash.getInstance("");
			} else {
				has160 = Hash.getInstance("");
			}
		} catch (HashException e) {
			throw new EncFileException(ReturnValue.NO_SUCH_ALGORITHM);
		}
		has160.init(5);

		has160.update(identifier, 0, identifier.length);
		has160.update(documentAlgorithm);
		has160.update(createPlace);
		has160.update(serverIDHash, 0, serverIDHash.length);
		has160.update(sUtil.intsToBytes(documentType), 0, 4);
		has160.update(sUtil.intsToBytes(documentCustomType), 0, 4);
		has160.update(documentID, 0, documentID.length);
		has160.update(sUtil.intsToBytes(headerStart), 0, 4);
		has160.update(sUtil.intsToBytes(headerSize), 0, 4);
		has160.update(sUtil.intsToBytes(sourceFileSize), 0, 4);
		has160.update(reserved, 0, reserved.length);

		byte[] computedHash = has160.doFinal();
		System.arraycopy(computedHash, 0, hash, 0, hash.length);
	}

	/**
	 * Maps a data-type name to its ANSI and Unicode record ids. getInfo treats a Unicode id of
	 * Integer.MIN_VALUE as absent.
	 */
	static Hashtable<String, TwoInteger> ConfirmHashtable = new Hashtable<String, TwoInteger>();

	// data type name -> ANSI record id, Unicode record id
	static {
		// General Infomation
		ConfirmHashtable.put("CREATE_TIME", new TwoInteger(5001));
		ConfirmHashtable.put("CREATE_PATH", new TwoInteger(5002, 5018));
		ConfirmHashtable.put("WRITER_ID", new TwoInteger(5003, 5019));
		ConfirmHashtable.put("WRITER_NAME", new TwoInteger(5004, 5020));
		ConfirmHashtable.put("WRITER_GROUP_NAME", new TwoInteger(5005, 5021));
		ConfirmHashtable.put("CREATE_PLACE", new TwoInteger(5006));
		ConfirmHashtable.put("WRITER_GROUP_HIERARCHY", new TwoInteger(5008));
		ConfirmHashtable.put("", new TwoInteger(5011));
		ConfirmHashtable.put("SERVER_ID", new TwoInteger(5012));
		ConfirmHashtable.put("SERVER_NAME", new TwoInteger(5013));
		ConfirmHashtable.put("DOCUMENT_TYPE", new TwoInteger(5015));
		ConfirmHashtable.put("DOCUMENT_GRADE", new TwoInteger(5016));
		ConfirmHashtable.put("EXTRA_INFO", new TwoInteger(5017));

		ConfirmHashtable.put("DOC_UID", new TwoInteger(5028));
		ConfirmHashtable.put("VERIFICATION_DATA", new TwoInteger(5029));
		ConfirmHashtable.put("SHIELDEX_FILE_HASH", new TwoInteger(5030));
		ConfirmHashtable.put("SHIELDEX_ENC_LOCATION", new TwoInteger(5031));

		ConfirmHashtable.put("PISECU_CHECK_TIME", new TwoInteger(5032));
		ConfirmHashtable.put("PISECU_FILE_HASH", new TwoInteger(5033));
		ConfirmHashtable.put("PISECU_RESULT_DATA", new TwoInteger(5034));

		ConfirmHashtable.put("CUSTOM_DATA_1", new TwoInteger(5091));
		ConfirmHashtable.put("CUSTOM_DATA_2", new TwoInteger(5092));
		ConfirmHashtable.put("CUSTOM_DATA_3", new TwoInteger(5093));
		ConfirmHashtable.put("CUSTOM_DATA_4", new TwoInteger(5094));
		ConfirmHashtable.put("CUSTOM_DATA_5", new TwoInteger(5095));
		ConfirmHashtable.put("CUSTOM_DATA_6", new TwoInteger(5096));
		ConfirmHashtable.put("CUSTOM_DATA_7", new TwoInteger(5097));
		ConfirmHashtable.put("CUSTOM_DATA_8", new TwoInteger(5098));
		ConfirmHashtable.put("CUSTOM_DATA_9", new TwoInteger(5099));

		// MAC Infomation
		ConfirmHashtable.put("MAC_CATEGORY", new TwoInteger(5201, 5208));
		ConfirmHashtable.put("MAC_CATEGORY_NAME", new TwoInteger(5203, 5209));

		// DAC Information
		ConfirmHashtable.put("", new TwoInteger(5301));
		ConfirmHashtable.put("", new TwoInteger(5302, 5317));
		ConfirmHashtable.put("DAC_TYPE_NAME", new TwoInteger(5303, 5316));
		ConfirmHashtable.put("", new TwoInteger(5305));
		ConfirmHashtable.put("DAC_READ_NUM_LIMIT", new TwoInteger(5306));
		ConfirmHashtable.put("", new TwoInteger(5307));
		ConfirmHashtable.put("DAC_DECRYPT", new TwoInteger(5308));
		ConfirmHashtable.put("", new TwoInteger(5309));
		ConfirmHashtable.put("DAC_PRINT", new TwoInteger(5310));
		ConfirmHashtable.put("DAC_PRINT_NUM_LIMIT", new TwoInteger(5311));
		ConfirmHashtable.put("DAC_PRINT_MARKING", new TwoInteger(5312));
		ConfirmHashtable.put("DAC_EXPIRE_DATE", new TwoInteger(5313));
		ConfirmHashtable.put("DAC_AUTO_DESTROY", new TwoInteger(5314));
		ConfirmHashtable.put("DAC_CHANGE_AUTH", new TwoInteger(5315));

		// Grade Information
		ConfirmHashtable.put("DAC_GRADE_ACCESS_CLASS_ID", new TwoInteger(5320));
		ConfirmHashtable.put("DAC_GRADE_ACCESS_GROUP_ID", new TwoInteger(5321));
		ConfirmHashtable.put("DAC_GRADE_ACCESS_USER_ID_INCLUDE", new TwoInteger(5322));
		ConfirmHashtable.put("DAC_GRADE_ACCESS_USER_ID_EXCLUDE", new TwoInteger(5323));
		ConfirmHashtable.put("DAC_SUBGROUP_EXCLUDE", new TwoInteger(5324));

		// Read Event Infomation
		ConfirmHashtable.put("", new TwoInteger(5401, 5408));
		ConfirmHashtable.put("RUI_USER_NAME", new TwoInteger(5402, 5409));
		ConfirmHashtable.put("RUI_GROUP_NAME", new TwoInteger(5403, 5410));
		ConfirmHashtable.put("RUI_EXPIRE_FLAG", new TwoInteger(5404));
		ConfirmHashtable.put("RUI_READ_NUM", new TwoInteger(5405));
		ConfirmHashtable.put("RUI_PRINT_NUM", new TwoInteger(5406));
		ConfirmHashtable.put("RUI_RECENT_READ_TIME", new TwoInteger(5407));
	}

	/**
	 * Shared by all instances. It is used whenever headerKey is null, and always to decrypt the
	 * DSHEADER_KEY property.
	 */
	private static byte[] headKey = null;

	static {
		// placeholder header key
		headKey = new byte[16];
	}
	/**
	 * Instance initializers run before the constructor body whatever their position in the source,
	 * so sUtil is ready when any method runs.
	 */
	Util sUtil = Util.getInstance();

	/**
	 * Decodes ANSI records with the JVM's file.encoding property as the charset.
	 */
	public String getInfo(String type) {
		return getInfo(type, System.getProperty("file.encoding"));
	}

	/**
	 * Looks the name up, then searches every list through getData(int). For the listed text names,
	 * the Unicode record wins and is decoded as UTF-16LE, falling back to the ANSI record in
	 * charset. Other names use the ANSI record first and fall back to the Unicode one. Unknown
	 * names or missing records end in an empty string.
	 */
	public String getInfo(String type, String charset) {
		if (ConfirmHashtable.containsKey(type)) {
			TwoInteger twoInteger = ConfirmHashtable.get(type);
			byte[] data = getData(twoInteger.getAnsi());

			if (type.equals("CREATE_PATH") || type.equals("WRITER_ID") || type.equals("WRITER_NAME") || type.equals("WRITER_GROUP_NAME") || type.equals("SERVER_NAME") || type.equals("") ||
				type.equals("DAC_TYPE_NAME") || type.equals("MAC_CATEGORY") || type.equals("MAC_CATEGORY_NAME")) {
				data = getData(twoInteger.getUnicode());
				if (data != null) {
					try {
						return new String(data, "UTF-16LE").trim();
					} catch (Exception e) {
						Log.getInstance().out(e);
					}
				} else {
					data = getData(twoInteger.getAnsi());
					try {
						return new String(data, charset).trim();
					} catch (Exception e) {
						Log.getInstance().out(e);
					}
				}
			}
			if (data != null) {
				try {
					return new String(data, charset).trim();
				} catch (Exception e) {
					Log.getInstance().out(e);
				}
			} else {
				if (twoInteger.getUnicode() != Integer.MIN_VALUE) {
					data = getData(twoInteger.getUnicode());
					if (data != null) {
						try {
							return new String(data, "UTF-16LE").trim();
						} catch (Exception e) {
							Log.getInstance().out(e);
						}
					}
				}
			}
		}
		return "";
	}

	public String getInfo(int index, String type, int value) {
		return getInfo(index, type, value, System.getProperty("file.encoding"));
	}

	/**
	 * Same lookup order as getInfo(String, String), but it reads only the index-th list whose
	 * info-type record equals value. When no such list exists it returns an empty string.
	 */
	public String getInfo(int index, String type, int value, String charset) {
		if (ConfirmHashtable.containsKey(type)) {
			Hashtable<String, byte[]> hashtable = getInfoList(index, SLBsFilterType.DSBSFT_INFOTYPE, sUtil.intsToBytes(value));
			if (hashtable != null) {
				TwoInteger twoInteger = ConfirmHashtable.get(type);
				byte[] data = getData(hashtable, twoInteger.getAnsi());
				if (type.equals("CREATE_PATH") || type.equals("WRITER_ID") || type.equals("WRITER_NAME") || type.equals("WRITER_GROUP_NAME") || type.equals("SERVER_NAME") || type.equals("") ||
					type.equals("DAC_TYPE_NAME") || type.equals("MAC_CATEGORY") || type.equals("MAC_CATEGORY_NAME")) {
					data = getData(hashtable, twoInteger.getUnicode());
					if (data != null) {
						try {
							return new String(data, "UTF-16LE").trim();
						} catch (Exception e) {
							Log.getInstance().out(e);
						}
					} else {
						data = getData(hashtable, twoInteger.getAnsi());
						try {
							return new String(data, charset).trim();
						} catch (Exception e) {
							Log.getInstance().out(e);
						}
					}
				}

				if (data != null) {
					try {
						return new String(data, charset).trim();
					} catch (Exception e) {
						Log.getInstance().out(e);
						return "";
					}
				}

				if (twoInteger.getUnicode() != Integer.MIN_VALUE) {
					data = getData(hashtable, twoInteger.getUnicode());
					if (data != null) {
						try {
							return new String(data, "UTF-16LE").trim();
						} catch (Exception e) {
							Log.getInstance().out(e);
							return "";
						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * Decodes only a 4-byte ANSI record. A missing record, a wrong length or an unknown name all
	 * return 0, so 0 cannot be told apart from a stored zero.
	 */
	public int getInfoInt(String type) {
		if (ConfirmHashtable.containsKey(type)) {
			TwoInteger twoInteger = ConfirmHashtable.get(type);
			byte[] data = getData(twoInteger.getAnsi());
			if (data != null && data.length == 4) {
				return sUtil.byteArrayToInt(data, 0);
			}
		}
		return 0;
	}

	public int getInfoInt(int index, String type, int value) {
		if (ConfirmHashtable.containsKey(type)) {
			Hashtable<String, byte[]> hashtable = getInfoList(index, SLBsFilterType.DSBSFT_INFOTYPE, sUtil.intsToBytes(value));
			if (hashtable != null) {
				TwoInteger twoInteger = ConfirmHashtable.get(type);
				byte[] data = getData(hashtable, twoInteger.getAnsi());
				if (data != null && data.length == 4) {
					return sUtil.byteArrayToInt(data, 0);
				}
			}
		}
		return 0;
	}

	public boolean isValidDataType(String type) {
		return ConfirmHashtable.containsKey(type);
	}

	/**
	 * The record id of a data type name that isValidDataType accepts.
	 */
	public int getDataTypeId(String type) {
		// Names rejected by isValidDataType make get return null, and the call then throws
		// NullPointerException.
		return ConfirmHashtable.get(type).getAnsi();
	}
}
