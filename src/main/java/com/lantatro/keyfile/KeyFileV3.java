package com.lantatro.keyfile;

import com.lantatro.cryptoLinker.Cipher;
import com.lantatro.cryptoLinker.CipherException;
import com.lantatro.cryptoLinker.CipherInputStream;
import com.lantatro.util.Log;
import com.lantatro.util.PropertyManager;
import com.lantatro.util.ReturnValue;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

public final class KeyFileV3 extends KeyFileImpl {
    // Header
    private KeyFileHeader keyFileHeader;

    // Body
    // 1. mac - MAC field info
    // 2. dac - DAC field info
    // 3. grade - Grade field info
    private static final String[] FIELD_NAME = {"id", "key", "idName", "indexInfo", "accessClassID",
        "onlineGradeAuth", "offlineGradeAuth"};
    /**
     * These lengths pair with FIELD_NAME by index and give the fixed byte width of each field in a
     * record.
     */
    private static final int[] FIELD_LENGTH = {20, 16, 50, 128, 1024, 76, 76};
    
    public KeyFileV3(String fileName) throws KeyFileException {
        super(fileName);
    }

    /**
     * KeyFile 종류를 반환한다.<br>
     *
     * @return 0    MAC 0x0000
     * @return >0   DAC 0x0001
     *              GRADE 0x0002
     */
    @Override
    public int getKeyType() throws KeyFileException {
        // The value is only meaningful after parse() has set the header.
        return keyFileHeader.getKeyType();
    }

    /**
     * 키파일 버전을 반환한다.
     */
    @Override
    public int getVersion(){
    	return keyFileHeader.getKeyFileVersion();
    }

    /**
     * 키파일에 포함된 서버 ID 를 반환한다.<br>
     */
    @Override
    public String getServerID(){
    	// Trimming drops the padding around the fixed-width server ID.
    	return new String(keyFileHeader.getServerID()).trim();
    }

    /**
     * 키파일에 포함된 서버 명을 반환한다.<br>
     */
    @Override
    public String getServerName(){
    	// Trimming drops the padding around the fixed-width server name.
    	return new String(keyFileHeader.getServerName()).trim();
    }

    /**
     * Default implementation
     */
    @Override
    public void checkService(String serviceID)
    throws Exception, UnsupportedOperationException {
        // No service restriction applies to this file version; every service ID is accepted.
        return;
    }
    
    /**
     * 헤더 사이즈를 반환한다.<br>
     *
     * @return 헤더 사이즈<br>
     */
    public int getHeaderSize() {
        return keyFileHeader.getHeaderSize();
    }

    /**
     * Big Endian 사용 여부를 반환한다.<br>
     *
     * @return true   Big Endian을 사용함
     *         false  Big Endian을 사용하지 않음
     */
    public boolean isUseBigendian() {
        return keyFileHeader.isUseBigendian();
    }
    
    /**
     * 서버 동작 상태 정보를 반환한다.
     *
     * @return 서버 동작 상태 정보
     */
    public int getStatusFlag() {
        return keyFileHeader.getStatusFlag();
    }

    /**
     * PID(Partition ID)를 반환한다.
     *
     * @return Partition ID
     */
    public int getPID() {
        return keyFileHeader.getPID();
    }

    /**
     * 복호화 대상 키파일 사이즈를 반환한다.
     *
     * @return 키파일 사이즈
     */
       public int getDecryptFileSize() {
        return keyFileHeader.getDecryptFileSize();
    }

    /**
     * 페이로드 섹션의 전체 페이로드 사이즈(PayLoadInfo 가 모인 블럭)를 반환한다.<br>
     *
     * @return 페이로드 섹션의 바이트 사이즈
     */
       public int getSizeOfPayload() {
        return keyFileHeader.getSizeOfPayload();
    }

    /**
     * 카테고리 키의 총 개수를 반환한다.<br>
     *
     * @return 카테고리키 총 개수
     */
    public int getCategoryKeyCount() {
        return keyFileHeader.getCategoryKeyCount();
    }

    /**
     * 그룹 키의 총 개수를 반환한다.<br>
     *
     * @return 그룹키 총 개수
     */
    public int getGroupKeyCount() {
        return keyFileHeader.getGroupKeyCount();
    }

    /**
     * 프라이빗키의 총 개수를 반환한다.<br>
     *
     * @return 프라이빗키 총 개수
     */
    public int getPrivateKeyCount() {
        return keyFileHeader.getPrivateKeyCount();
    }

    /**
     * 키파일을 파싱한다.<br>
     * AES 로 복호화에 실패하면 ARIA 로 다시 시도한다.<br>
     *
     * @throws KeyFileException 파싱시 예외상황 발생
     */
    @Override
    protected void parse() throws KeyFileException {
        keyFileHeader = new KeyFileHeader();

        if( false == file.exists() ) {
            throw new KeyFileException( -31, "parse() FAIL - file = "+file );
        }

        // This is the size of the encrypted file on disk, set before any decryption is attempted.
        keyFileHeader.setDecryptFileSize((int) file.length());
        BufferedInputStream bis = null;

        try {
            Cipher decrypter = null;

            try {
                decrypter = Cipher.getInstance("AES");

                bis = new BufferedInputStream(
                        new CipherInputStream(new BufferedInputStream(new FileInputStream(file),
                        PropertyManager.getInstance().readInteger("FileBufferSize", 65536)),
                        decrypter), 1024);
                // The header must be read first, because its key type decides the record layout
                // read by parseBody.
                keyFileHeader.parseFromStream(bis);
                parseBody(bis);
            } catch (CipherException ce) {
                // Any CipherException on the AES path restarts from the beginning of the file with
                // ARIA. The header and body are parsed again on a fresh stream, after the AES one
                // is closed.
                if (bis != null) {
                    bis.close();
                }
                decrypter = Cipher.getInstance("ARIA");

                bis = new BufferedInputStream(
                new CipherInputStream(new BufferedInputStream(new FileInputStream(file),PropertyManager.getInstance().readInteger("FileBufferSize", 65536)),decrypter),1024);

                keyFileHeader.parseFromStream(bis);
                parseBody(bis);
            }
        } catch (CipherException ce) {
            Log.getInstance().out(ce);
            throw new KeyFileException(ce.getExceptionNo());
        } catch (KeyFileException ke) {
            Log.getInstance().out(ke);
            throw ke;
        } catch (Exception e) {
            Log.getInstance().out(e);
            throw new KeyFileException(ReturnValue.KEYFILE_PARSING_FAIL);
        } finally {
            try {
                if (bis != null) {
                    // The stream is closed on every path. A failure while closing is printed and
                    // does not replace the result of parsing.
                    bis.close();
                    bis = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * KeyFile의 Body 파트를 파싱한다.<br>
     * 첫 번째 항목의 키는 마스터 키로 사용되고, 나머지는 ID 별로 저장된다.<br>
     *
     * @param is 복호화된 입력 스트림
     * @throws KeyFileException
     */
    private void parseBody(InputStream is) throws KeyFileException {
        Class cls = null;
        Field[] fields = null;
        // 키 종류: 0 = MAC, 1 = DAC, 2 = Grade
        switch( keyFileHeader.getKeyType() ) {
            case 0:
                cls = PayloadInfoMAC.class;
                break;
            case 1:
                cls = PayloadInfoDAC.class;
                break;
            case 2:
                cls = PayloadInfoGrade.class;
                break;
            default:
                // A key type other than 0, 1 or 2 in the decrypted header is rejected with 3014
                // before any body bytes are read.
                throw new KeyFileException(ReturnValue.UNKNOWN_TYPE_OF_KEYFILE);
        }
        fields = cls.getFields();

        // Clearing first keeps a second parse from mixing records with those of an earlier one.
        hashtable.clear();
        boolean loop = true;
        boolean first = true;
        int i = 0;
        byte[] tmp = new byte[ 0 ];
        String id = null;
        while( loop ) {
            PayLoadInfo plInfo = null;

            switch( keyFileHeader.getKeyType() ) {
                case 0:
                    plInfo = new PayloadInfoMAC();
                    break;
                case 1:
                    plInfo = new PayloadInfoDAC();
                    break;
                case 2:
                    plInfo = new PayloadInfoGrade();
                    break;
                default:
                    throw new KeyFileException(ReturnValue.UNKNOWN_TYPE_OF_KEYFILE);
            }

            try {
                // The record width depends on the key type, since only the public fields of the
                // chosen class are read. MAC reads 20+16 = 36 bytes per record, DAC 20+16+50 = 86,
                // and Grade all seven fields, 20+16+50+128+1024+76+76 = 1390.
                for( i = 0; i < fields.length; ++i ) {
                    int length = plInfo.getFieldLength( i );
                    // The buffer only grows and is reused for every field. setField must copy what
                    // it keeps, because the next read overwrites it.
                    if( tmp.length < length ) {
                        tmp = new byte[ length ];
                    }
                    // Each field is read whole, over as many reads as the stream needs. Only the end
                    // of the data ends parsing, and an unfinished record there is dropped: a file
                    // whose body is not a whole number of records loses its trailing bytes without
                    // an error.
                    if( is.readNBytes( tmp, 0, length ) < length ) {
                        loop = false;
                        break;
                    }
                    // The id is the first field up to its first zero byte, lower-cased, and
                    // becomes the table key. A later record with the same id replaces the earlier
                    // one.
                    if( i == 0 ) {
                        int size = plInfo.getFieldLength( 0 );
                        int ii = 0;
                        for( ii = 0; ii < size; ++ii ) {
                            if( tmp[ii] == 0 ) {
                                break;
                            }
                        }
                        id = new String( tmp, 0, ii ).toLowerCase();
                    }
                    plInfo.setField( cls.getField(plInfo.getFieldName( i )), tmp, length );
                }

                if( loop == true ) {
                    if (first) {
                        // The first complete record is never put in the table; only its key is
                        // kept as the master key, and every later record is stored by id.
                        tMasterKey = (byte[]) cls.getField("key").get(plInfo);
                        first = false;
                    } else {
                        hashtable.put(id, plInfo);
                    }
                }
            } catch( Exception e ) {
                Log.getInstance().out(e);
                throw new KeyFileException(ReturnValue.KEYFILE_PARSING_FAIL);
            }
        }
    }

    /**
     * KeyFile Payload 정보 클래스 - 추상 클래스 구현<br>
     * Custom KeyFile에서 필드 정보를 가져오기 위한 기본 형태를 제공한다.<br>
     */
    public abstract class PayLoadInfoImpl implements PayLoadInfo {
        public abstract void setField( Field field, byte[] data, int length ) throws Exception;
        
        @Override
        public String getFieldName( int index ) {
            // An index outside FIELD_NAME yields an empty name instead of an exception.
            if( ( index < 0 ) || ( index >= FIELD_NAME.length ) ) {
                return "";
            } else {
                return FIELD_NAME[index];
            }
        }
        
        @Override
        public int getFieldLength( int index ) {
            // An index outside FIELD_LENGTH yields length 0, so a read of that field consumes
            // nothing.
            if( ( index < 0 ) || ( index >= FIELD_LENGTH.length ) ) {
                return 0;
            } else {
                return FIELD_LENGTH[index];
            }
        }
    }
    
    /**
     * 사용자 정의 페이로드 정보 클래스를 위한 인터페이스 클래스
     */
    public interface PayLoadInfo{
        void setField( Field field, byte[] data, int length ) throws Exception;
        String getFieldName( int index );
        int getFieldLength( int index );
    }

    /** 
     * KeyFile 페이로드 정보 클래스(MAC)
     */
    public class PayloadInfoMAC extends PayLoadInfoImpl {
    	public byte[] id  = new byte[0];
    	public byte[] key = new byte[0];
    	
    	public PayloadInfoMAC(){
    	 
    	} 
    	
        @Override
        public void setField( Field field, byte[] data, int length ) throws Exception {
            String fieldname = field.getName();

            // The key is copied byte for byte, keeping any zero or space bytes it contains.
            if( fieldname.compareTo( "key" ) == 0 )
            {
                byte[] tBuf = new byte[length];
                System.arraycopy(data, 0, tBuf, 0, tBuf.length);
                field.set( this, tBuf );
            } else {
				// Other fields are decoded with the platform charset, trimmed of leading and
				// trailing whitespace and control characters, and re-encoded. Their stored length
				// can therefore be shorter than the field width.
				byte[] buf = new String( data, 0, length ).trim().getBytes();
				
				field.set( this, buf );
            }
        }
    }
    
    /**
     * KeyFile 페이로드 정보 클래스(DAC)
     */
    public class PayloadInfoDAC extends PayLoadInfoImpl {
		public byte[] id  = new byte[0];
		public byte[] key = new byte[0];
		public byte[] idName  = new byte[0];
	
		public PayloadInfoDAC(){
		}
	
		@Override
		public void setField( Field field, byte[] data, int length ) throws Exception {
			String fieldname = field.getName();
		
			if( fieldname.compareTo( "key" ) == 0 )
			{
				byte[] tBuf = new byte[length];
				System.arraycopy(data, 0, tBuf, 0, tBuf.length);
				field.set( this, tBuf );
			} else {
				byte[] buf = new String( data, 0, length ).trim().getBytes();
				
				field.set( this, buf );
			}
		}
    }
    
    /**
     * KeyFile 페이로드 정보 클래스(Grade)
     */
    public class PayloadInfoGrade extends PayLoadInfoImpl {
        public byte[] id  = new byte[0];
        public byte[] key = new byte[0];
        public byte[] idName = new byte[0];
        /**
         * These arrays are sized to the matching FIELD_LENGTH entries, so each copy of a
         * full-length field fills one exactly.
         */
        public byte[] indexInfo = new byte[128];
        public byte[] accessClassID = new byte[1024];
        public byte[] onlineGradeAuth = new byte[76];
        public byte[] offlineGradeAuth = new byte[76];
        
        public PayloadInfoGrade(){
        }

        @Override
        public void setField( Field field, byte[] data, int length ) throws Exception {
            String fieldname = field.getName();

            if( fieldname.compareTo( "key" ) == 0 )
            {
                byte[] tBuf = new byte[length];
                System.arraycopy(data, 0, tBuf, 0, tBuf.length);
                field.set( this, tBuf );
            } else if( fieldname.compareTo( "indexInfo" ) == 0 ) {
                // The bytes are copied into the existing array without trimming, so padding inside
                // the field is kept.
                System.arraycopy(data, 0, indexInfo, 0, length);
            } else if( fieldname.compareTo( "accessClassID" ) == 0 ) {
                System.arraycopy(data, 0, accessClassID, 0, length);
            } else if( fieldname.compareTo( "onlineGradeAuth" ) == 0 ) {
                System.arraycopy(data, 0, onlineGradeAuth, 0, length);
            } else if( fieldname.compareTo( "offlineGradeAuth" ) == 0 ) {
                System.arraycopy(data, 0, offlineGradeAuth, 0, length);
            } else {
				byte[] buf = new String( data, 0, length ).trim().getBytes();
				
				field.set( this, buf );
            }
        }
    }
}
