package com.lantatro.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public final class Util {

	private static final String LOCAL_HOSTNAME = "";

	private static class Holder {
		public static Util instance = new Util();
	}

	private Util() {
	}

	public static Util getInstance() {
		return Holder.instance;
	}

	public byte[] getBytes(byte[] bytes, String charsetName) {
		return getBytes(new String(bytes), charsetName);
	}

	/**
	 * 간편하게 byte[]타입으로 바꾸기 위해서...
	 * 
	 * @param str
	 *            : 변환 할 객체
	 * @param charsetName
	 *            : 없을경우 그냥 byte[]로 변환
	 * @return
	 */
	public byte[] getBytes(String str, String charsetName) {
		try {
			if (charsetName.length() > 0) {
				return str.getBytes(charsetName);
			}
		} catch (UnsupportedEncodingException e) {
			// 지원하지 않는 인코딩.
		}
		return str.getBytes();
	}

	/**
	 * InputStream 로 부터 length 크기의 byte array를 읽어 String으로 반환한다.
	 * 
	 * @param is
	 *            InputStream 객체
	 * @param length
	 *            읽어야할 사이즈
	 * @return 읽은 데이터의 String
	 */
	public String getString(InputStream is, int length) {
		return new String(getByte(is, length));
	}

	/**
	 * InputStream 로 부터 length 크기의 byte array를 읽어들인다.
	 * 
	 * @param is
	 *            InputStream 객체
	 * @param length
	 *            읽어야할 사이즈
	 * @return byte array
	 */
	public byte[] getByte(InputStream is, int length) {
		byte[] tBuf = new byte[length];
		int blockCount = tBuf.length / 1024;

		try {
			int i = 0;
			for (i = 0; i < blockCount && (is.readNBytes(tBuf, i * 1024, 1024) > 0); i++) {
			}
			if (tBuf.length % 1024 != 0)
				is.readNBytes(tBuf, i * 1024, tBuf.length % 1024);
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		}

		return tBuf;
	}

	/**
	 * 4byte LittleEndian 값으로 들어오는 int값을 byte[4] 를 읽어서 integer 값으로
	 * 변환해 준다.
	 * 
	 * @param is
	 *            InputStream 객체
	 * @return 처리된 4바이트 정수값중 int형으로 변환된 값
	 */
	public int getInt(InputStream is) {
		byte[] tBuf = new byte[4];

		try {
			is.readNBytes(tBuf, 0, 4);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		return byteArrayToInt(tBuf, 0);
	}

	/**
	 * byte array a와 byte array b와 비교하여 완전히 일치한다면 true, 그렇지 않다면 false 를 반환한다.
	 * 
	 * @param b1
	 * @param b2
	 * @return a와 b가 완전한 일치한다면 true, 그렇지 않다면 false
	 */
	public boolean compare(byte[] b1, byte[] b2) {
		if (b1.length != b2.length) {
			return false;
		}
		for (int i = 0; i < b1.length; i++) {
			if (b1[i] != b2[i]) {
				return false;
			}
		}
		return true;
	}

	public short swap(short x) {
		return (short) ((x << 8) | ((x >> 8) & 0xFF));
	}

	public char swap(char x) {
		return (char) ((x << 8) | ((x >> 8) & 0xFF));
	}

	public int swap(int x) {
		return (swap((short) x) << 16) | (swap((short) (x >> 16)) & 0xFFFF);
	}

	public long swap(long x) {
		return (((long) swap((int) x)) << 32) | (swap((int) (x >> 32)) & 0xFFFFFFFFL);
	}

	public float swap(float x) {
		return Float.intBitsToFloat(swap(Float.floatToRawIntBits(x)));
	}

	public double swap(double x) {
		return Double.longBitsToDouble(swap(Double.doubleToRawLongBits(x)));
	}

	/**
	 * 두개의 바이트 어레이의 length 가 동일하지 않으면... length 0 인 byte array를 리턴한다.
	 * 
	 * @param b1
	 * @param b2
	 * @return b1과 b2의 값을 XOR 한 값
	 */
	public byte[] xor(byte[] b1, byte[] b2) {
		if ((b1 == null) || (b2 == null) || b1.length == 0 || b1.length != b2.length) {
			return new byte[0];
		}
		byte[] b = new byte[b1.length];
		for (int i = 0; i < b1.length; i++) {
			b[i] = (byte) (b1[i] ^ b2[i]);
		}
		return b;
	}

	/**
	 * int 형태의 정수값을 어떠한 변환 작업 없이 순수하게 byte[] 형태로 출력
	 * 
	 * @param nData
	 *            int 형태의 정수(정수를 제외한 어떤 값들도 포함되서는 않된다.)
	 * @return 4byte LittleEndian byte array
	 */

	public byte[] intsToBytes(int nData) {
		int[] ints = new int[1];

		byte[] bytes = new byte[4 * ints.length];
		ints[0] = nData;

		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) (ints[i / 4] >>> 8 * (i % 4) & 0xff);

		return bytes;
	}

	/**
	 * BigEndian <-> LittleEndian 값 변환
	 * 
	 * @param integer
	 *            int 값
	 * @param useBigendian
	 *            endian
	 * @return BigEndian <-> LittleEndian 변환된 바이트 어레이
	 */
	public byte[] intsToBytes(int integer, boolean useBigendian) {
		if (useBigendian)
			return intsToBytes(this.swap(integer));
		else
			return intsToBytes(integer);
	}

	/**
	 * 4 byte를 하나의 int 형으로 만들어줌 4byte가 LittleEndian 일때만 유효.
	 * 
	 * @param byteArray
	 * @param start
	 * @return 4 byte integer
	 */
	public int byteArrayToInt(byte[] byteArray, int start) {
		int n1 = unsignedByteToInt(byteArray[start]);
		int n2 = (unsignedByteToInt(byteArray[start + 1]) * 0x100);
		int n3 = (unsignedByteToInt(byteArray[start + 2]) * 0x100 * 0x100);
		int n4 = (unsignedByteToInt(byteArray[start + 3]) * 0x100 * 0x100 * 0x100);

		return n1 + n2 + n3 + n4;
	}

	public byte[] intToByteArray(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	/**
	 * 4 byte를 하나의 int 형으로 만들어줌 4byte가 LittleEndian 일때만 유효.
	 * 
	 * @param byteArray
	 * @return 4 byte integer
	 */
	public int byteArrayToInt(byte[] byteArray) {
		return this.byteArrayToInt(byteArray, 0);
	}

	/**
	 * BigEndian <-> LittleEndian 값 변환
	 * 
	 * @param byteArray
	 *            변환할 byte Array
	 * @param isEndian
	 *            endian
	 * @return BigEndian <-> LittleEndian 변환된 integer
	 */
	public int byteArrayToInt(byte[] byteArray, boolean isEndian) {
		if (isEndian)
			return this.swap(this.byteArrayToInt(byteArray, 0));
		else
			return this.byteArrayToInt(byteArray, 0);
	}

	/**
	 * byte 시스템 구조에 의한 변환
	 * 
	 * @param b
	 * @return
	 */
	private int unsignedByteToInt(byte b) {
		int n = b;
		if (n < 0) {
			n = b & 0x7F;
			n = n + 128;
		}

		return n;
	}

	/**
	 * IPv4 주소를 byte[16] 배열로 바꿔준다.
	 * 
	 * @param ip
	 *            IPv4주소값
	 * @return IPv4로 변환한 byte[16] 배열
	 */
	public byte[] getSystemIP(String ip) {
		byte[] systemIP = new byte[16];

		try {
			StringTokenizer st = new StringTokenizer(ip, ".");
			byte[] address = new byte[st.countTokens()];
			byte[] tBuf;
			int i = 0;
			while (st.hasMoreTokens()) {
				address[i++] = Integer.valueOf(st.nextToken().trim()).byteValue();
			}
			for (i = 0; i < address.length; i++) {
				tBuf = intsToBytes(unsignedByteToInt(address[i]));
				System.arraycopy(tBuf, 0, systemIP, i * 4, tBuf.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return systemIP;
	}

	/**
	 * LOCALE IP의 리스트들 중에서 idx 번째에 있는 것을 반환
	 * 
	 * @return
	 * @throws UnknownHostException
	 */
	private InetAddress getLocalHost(int idx) throws UnknownHostException {
		// 건너뛴 IP 주소를 담는 리스트
		ArrayList<InetAddress> ipList = new ArrayList<InetAddress>();
		InetAddress ia = InetAddress.getLocalHost();
		if (ia.toString().indexOf(LOCAL_HOSTNAME) != -1 || idx > 0) {
			try {
				NetworkInterface networkInterface;
				int curIdx = 0;
				Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
				while (nis.hasMoreElements()) {
					networkInterface = nis.nextElement();
					Enumeration<InetAddress> ias = networkInterface.getInetAddresses();
					while (ias.hasMoreElements()) {
						ia = ias.nextElement();
						// loopback 주소는 제외
						if (ia.toString().indexOf(LOCAL_HOSTNAME) == -1 && !ia.isLoopbackAddress()
								&& Pattern.compile("").matcher(ia.toString()).find()) {
							if ((++curIdx >= idx) && !ipList.contains(ia)) {
								ipList.clear();
								return ia;
							} else {
								ipList.add(ia);
							}
						}
					}
				}
			} catch (SocketException e) {
			}
		} else {
			ipList.clear();
			return ia;
		}

		ipList.clear();
		if (idx != 0) {
			throw new UnknownHostException();
		}
		return InetAddress.getLocalHost();
	}

	/**
	 * byte 16개에 IP 주소 넣기 byte[16]으로 바꿔준다.
	 * 
	 * @return IPv4
	 */
	// 로컬 IPv4 주소를 가져오는 메소드
	public byte[] getSystemIP() {
		byte[] systemIP = new byte[16];

		try {
			InetAddress ia = this.getLocalHost(0);
			byte[] address = ia.getAddress();
			byte[] tBuf;
			for (int i = 0; i < address.length; i++) {
				tBuf = intsToBytes(unsignedByteToInt(address[i]));
				System.arraycopy(tBuf, 0, systemIP, i * 4, tBuf.length);
			}
		} catch (UnknownHostException e) {
		}

		return systemIP;
	}

	/**
	 * byte 16개에 IP 주소 넣기 byte[16]으로 바꿔준다.
	 * 
	 * @return IPv4
	 */
	// 여러 IPv4 주소중 idx 번째에 해당하는 주소를 가져오는 메소드
	public byte[] getSystemIP(int idx) {
		byte[] systemIP = new byte[16];

		try {
			InetAddress ia = this.getLocalHost(idx);

			byte[] address = ia.getAddress();
			byte[] tBuf;
			for (int i = 0; i < address.length; i++) {
				tBuf = intsToBytes(unsignedByteToInt(address[i]));
				System.arraycopy(tBuf, 0, systemIP, i * 4, tBuf.length);
			}
		} catch (UnknownHostException e) {
			return null;
		}

		return systemIP;
	}

	/**
	 * getLocalHostAddress를 String 값으로 수신, String 값을 반환한다.
	 * 
	 * @return IP
	 */
	public String getHostAddress() {
		InetAddress ia = null;
		try {
			ia = this.getLocalHost(0);
		} catch (UnknownHostException e) {
			return LOCAL_HOSTNAME;
		}
		return ia.getHostAddress();
	}

	/**
	 * getLocalHostName을 String 값으로 수신, String 값을 반환한다.
	 * 
	 * @return HOST NAME
	 */
	public String getHostName() {
		String hostName = null;
		try {
			hostName = InetAddress.getLocalHost().getHostName();
			if (hostName == null || hostName.isEmpty()) {
				return null;
			}
		} catch (UnknownHostException e) {
			return LOCAL_HOSTNAME;
		}
		return hostName;
	}

	/**
	 * 
	 * @param hostName
	 *            HOSTNAME
	 * @return byte[16] 정해진 바이너리 프로토콜 스펙에 맞게 정렬된 데이터
	 */
	public byte[] hostNameToByteArr(String hostName) {
		byte[] destByteArr = new byte[16]; // 정해진 바이너리 프로토콜 스펙  데이터 크기
		byte[] orgByteArr;
		try {
			orgByteArr = hostName.getBytes("UTF-16LE");

			System.arraycopy(orgByteArr, 0, destByteArr, 0,
					(orgByteArr.length > destByteArr.length) ? destByteArr.length : orgByteArr.length);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return destByteArr;
	}

	/**
	 * 현재 시간이 1970-01-01 00:00:00 이후로 1000분지 1초가 몇번이나 지났는지 알아내는 메소드
	 * 
	 * @return 1970.1.1 00:00:00 이후로 1000분의 1초가 몇번이나 지났는지 알아내는 시간.
	 */
	public long getTimeInMillis() {
		// Calendar 클래스의 형태로 시간을 받는다.
		Calendar calendar = Calendar.getInstance();

		// 시간 값을 long 타입으로 다시 받는다.
		long curTime = calendar.getTime().getTime();

		return curTime;
	}

	/**
	 * yyyy-MM-dd HH:mm:ss 포맷을 1970-01-01 00:00:00 이후로 1000분지 1초가 몇번이나 지났는지 알아내는 메소드
	 * 
	 * @return 1970.1.1 00:00:00 이후로 1000분의 1초가 몇번이나 지났는지 알아내는 시간.
	 */
	public long getTimeInMillis(byte[] dateString) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date date = sdf.parse(new String(dateString));

			return date.getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 포맷 형태의 현재 시간을 받는다.
	 * 
	 * @return yyyy-MM-dd HH:mm:ss 포맷 형태의 byte[]
	 */
	public byte[] getDate() {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String dateString = formatter.format(new Date());

			return dateString.getBytes();
		} catch (Exception e) {
			return new byte[20];
		}
	}

	/**
	 * 현재 시간에 time 초를 더한 시간을 "yyyy-MM-dd HH:mm:ss" 포맷 형태로 받는다.
	 * 
	 * @return yyyy-MM-dd HH:mm:ss 포맷 형태의 byte[]
	 */
	public byte[] getDate(long time /* seconds */) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date date = new Date();
			date.setTime(date.getTime() + (time * 1000));

			String dateString = formatter.format(date);

			return dateString.getBytes();
		} catch (Exception e) {
			return new byte[20];
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 포맷 형태의 String을 받는다.
	 * 
	 * @return yyyy-MM-dd HH:mm:ss 포맷 형태의 String
	 */
	public String getTimeToString(long time) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date date = new Date(time);

			String dateString = formatter.format(date);

			return dateString;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * UTF-16LE 데이터를 기본 캐릭터셋의 byte[]로 변환
	 * 
	 * @param wide
	 * @return
	 */
	public byte[] wideToByte(byte[] wide) {
		if (wide == null)
			return null;
		try {
			return new String(wide, "UTF-16LE").getBytes();
		} catch (UnsupportedEncodingException e) {
		}
		return wide;
	}

	public String getDateAfterNum(int num) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, num);

		String year = String.valueOf(calendar.get(Calendar.YEAR));
		String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		String day = String.valueOf(calendar.get(Calendar.DATE));

		// set month
		if (month.compareTo("1") == 0 || month.compareTo("2") == 0 || month.compareTo("3") == 0
				|| month.compareTo("4") == 0 || month.compareTo("5") == 0 || month.compareTo("6") == 0
				|| month.compareTo("7") == 0 || month.compareTo("8") == 0 || month.compareTo("9") == 0) {
			month = "0" + month;
		}

		// set date
		if (day.compareTo("1") == 0 || day.compareTo("2") == 0 || day.compareTo("3") == 0 || day.compareTo("4") == 0
				|| day.compareTo("5") == 0 || day.compareTo("6") == 0 || day.compareTo("7") == 0
				|| day.compareTo("8") == 0 || day.compareTo("9") == 0) {
			day = "0" + day;
		}

		return year + month + day;

	}

	public String currentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("");
		Date now = new Date();

		return formatter.format(now);
	}

	/**
	 * ENC 형식의 파일 인지 아닌지 판단하는 메서드
	 * 
	 * @param headString
	 * @return
	 */
	public boolean isEncHeadString(String headString) {
		boolean ret;
		if (headString.compareTo("") != 0 && headString.compareTo("") != 0
				&& headString.compareTo("") != 0) {
			ret = false;
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * path의 마지막 부분에 '/', '\' 가 없을 경우 만들어 주는 메서드
	 * 
	 * @param filename
	 * @return
	 */
	public String addSeparator(String filename) {
		String returnString = null;
		if (filename == null) {
			returnString = null;
		} else {
			if (!filename.endsWith("/") && !filename.endsWith("\\")) {
				returnString = filename + "/";
			} else {
				returnString = filename;
			}
		}
		return returnString;
	}

	/**
	 * 원 문자열 input 에서 remove 에 포함된 문자들을 제거한다.
	 */
	public String removeString(String input, String remove) {
		StringTokenizer st = new StringTokenizer(input, remove);
		StringBuffer sb = new StringBuffer();
		while (st.hasMoreTokens()) {
			sb.append(st.nextToken());
		}
		return sb.toString();
	}

	/**
	 * 파일을 복사 해주는 함수
	 */
	public long copyFile(String srcPath, String dstPath, int bufSize) {
		long beforeTime = System.currentTimeMillis();
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(srcPath), bufSize);
			bos = new BufferedOutputStream(new FileOutputStream(dstPath), bufSize);
			byte[] readBuf = new byte[1024];
			if (!new File(srcPath).exists()) {
				return Long.MAX_VALUE;
			}
			int nRead;
			while ((nRead = bis.read(readBuf)) != -1) {
				bos.write(readBuf, 0, nRead);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return Long.MAX_VALUE;
		} finally {
			try {
				if (bis != null) {
					bis.close();
					bis = null;
				}
				if (bos != null) {
					bos.close();
					bos = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return Long.MAX_VALUE;
			}
		}

		long afterTime = System.currentTimeMillis();

		return afterTime - beforeTime;
	}

	private Runtime runtime = Runtime.getRuntime();

	long before, after;

	public void checkMemory() {
		before = after;
		after = runtime.freeMemory();
	}

	public String toString(Hashtable<String, byte[]> hashtable) {
		StringBuffer sb = new StringBuffer();
		Enumeration<String> enums = hashtable.keys();
		while (enums.hasMoreElements()) {
			String id = enums.nextElement();
			sb.append(id + " : " + new String(hashtable.get(id)) + "\n");
		}
		return sb.toString();
	}

	public String toString(byte[] bytes) {
		String value = "";
		for (int i = 0; i < bytes.length; i += 1) {
			int n = bytes[i];
			if (n < 0) {
				n += 256;
			}
			value += Integer.toString(n);
			if (i != bytes.length - 1) {
				value += ", ";
			}
		}
		return value;
	}

	/**
	 * Enc Get Response Body from Server
	 * 
	 * @param requestURL
	 * @param JWTtoken
	 * @param DocType
	 * @param ID
	 * @param fileInfo
	 * @return response api
	 */
	public String SKMS_Encrypt_API(String requestURL, String JWTtoken, String DocType, String ID, String fileInfo) {

        HttpURLConnection con = null;
        BufferedReader br = null;

        try{
        	
            URL url = new URL(requestURL);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", DocType);
            jsonObject.put("", ID);
            jsonObject.put("fileInfo", fileInfo);
            jsonObject.put("algorithm", "AES");
            String postData = jsonObject.toString();
            byte [] postDataBytes = postData.getBytes("UTF-8");
            
            // Open Connection
            con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("accept", "application/json");
            con.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            con.setRequestProperty("Authorization", JWTtoken);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.getOutputStream().write(postDataBytes);

            // Get Response Body
            br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            String line = null;
            String response = new String();
            while ((line = br.readLine()) != null) {
            	response += line;
            }
            
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	return response;
            }
            else {
            	return null;
            }
            
        }catch(MalformedURLException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if (con != null)
                con.disconnect();
            try {
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        return null;
    }
	
	/**
	 * Dec Get Response Body from Server
	 * 
	 * @param requestURL
	 * @param JWTtoken
	 * @param docType
	 * @param EncFileHeader
	 * @return response api
	 */
	public String SKMS_Decrypt_API(String requestURL, String JWTtoken, int docType, String EncFileHeader){

        HttpURLConnection con = null;
	    BufferedReader br = null;
	    String docuType = null;
        
        try{
   		    if (docType == 1) {
   		    	docuType = "";	
   		    }
   		    else if (docType == 0){
   		    	docuType = "";
   		    }
   		    else if (docType == 2){
   		    	docuType = "";
   		    }
   		    else {
   		    	return null;
   		    }
            
            URL url = new URL(requestURL);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", JSONValue.escape(docuType));
            jsonObject.put("encFileHeader", EncFileHeader);
            jsonObject.put("algorithm", "AES");
            String postData = jsonObject.toString();
            byte [] postDataBytes = postData.getBytes("UTF-8");
            
            // Open Connection
            con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("accept", "application/json");
            con.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            con.setRequestProperty("Authorization", JWTtoken);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.getOutputStream().write(postDataBytes);

            // Get Response Body
            br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            String line = null;
            String response = new String();
            while ((line = br.readLine()) != null) {
              response += line;
            }
            
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	return response;
            }
            else {
            	return null;
            }
            
        }catch(MalformedURLException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
        	try 
        	{
        		if (con != null )
        			con.disconnect();
        	} 
        	catch (Exception e) 
        	{
        	}
        	try 
        	{
        		if (br != null) 
        			br.close();
        	} 
        	catch (IOException e) 
        	{
        		e.printStackTrace();
        	}
        }
        return null;
	}
	
	/**
	 * Get Response Body from Server
	 * 
	 * @param requestURL
	 * @param JWTtoken
	 * @return response UsersGroup API
	 */
	public String ShieldriveGetDataFromURL(String requestURL, String JWTtoken) {

        HttpURLConnection con = null;
        BufferedReader br = null;
        
        try{
            URL url = new URL(requestURL);
            
            // Open Connection
            con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("accept", "application/json");
            con.setRequestProperty("Authorization", JWTtoken);
            
            // Get Response Body
            br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            String line = null;
            String response = new String();
            while ((line = br.readLine()) != null) {
            	response += line;
            }
            return response;
            
        }catch(MalformedURLException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
        	try  
        	{
        		if (con != null ) 
        			con.disconnect();
        	} 
        	catch (Exception e)
        	{
        		
        	}
        	try 
        	{
        		if (br != null)
        			br.close();
        	} 
        	catch (IOException e) 
        	{
        		e.printStackTrace();
        	}
        }
        return null;
	}
}
