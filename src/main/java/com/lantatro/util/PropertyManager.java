/*
 * Singleton that holds application settings loaded from a property file, which may be plain or
 * encrypted. setPropertyFile reads the file's first 10 bytes as a marker, which selects either
 * decryption through a Cipher or a plain Properties load. Each read by key re-scans the file with
 * a regex and prefers the value found there over the in-memory one. setProperty changes memory
 * only, until store() writes everything back to the same path as a plain Properties file.
 */
package com.lantatro.util;

import com.lantatro.cryptoLinker.Cipher;
import com.lantatro.cryptoLinker.CipherException;
import com.lantatro.cryptoLinker.CipherUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyManager {
    private Properties properties = null;
    /**
     * Path used for loading, regex re-reads and store; while it is null, readPropByIO returns null
     * and only in-memory values are read.
     */
    private String propertyFile = null;
    /**
     * Text of the first 10 bytes of the last loaded file, decoded with the default charset; it
     * stays null until a non-empty file is read and is used by isSecureProperty.
     */
    private String disc = null;
    /**
     * Set only at the end of setPropertyFile, so it stays false if loading throws.
     */
    private boolean setProperty = false;

    private static class Holder {
        /**
         * Holder idiom: the instance is created once, on the first getInstance call.
         */
        public static PropertyManager instance = new PropertyManager();
    }

    private PropertyManager() {
        clear();
    }

    public static PropertyManager getInstance() {
        return Holder.instance;
    }

    public void clear() {
        // Creates a new Properties object; propertyFile, disc and the loaded flag are left
        // unchanged.
        properties = new Properties();
    }

    public void store() throws Exception {
        FileOutputStream fos = null;
        try {
			// Overwrites the loaded path with a plain Properties listing and no comment line,
			// whatever form the file was loaded from.
			fos = new FileOutputStream(propertyFile);
			properties.store(fos, null);
		} finally {
			if (fos != null) {
				if (fos != null) {
					fos.close();
					fos = null;
				}
			}
		}
    }

    /**
     * Loads into the current Properties, and since Properties.load adds entries rather than
     * replacing the set, any existing keys are merged or overwritten.
     */
    public synchronized void setPropertyFile(String propertyFile) throws Exception {
        this.propertyFile = propertyFile;
        loadPropertyFile();

        // If readString("", "") still gives its default after the first load, the file is reloaded
        // up to 10 more times, stopping at the first load that changes the result; the flag below
        // is set either way.
        if (readString("", "").equals("")) {
            for (int i = 0; i < 10; i++) {
                loadPropertyFile();
                if (!readString("", "").equals("")) {
                    break;
                }
            }
        }

        setProperty = true;
    }

    private synchronized void loadPropertyFile() throws Exception {
        // Opened outside the try, so a missing file throws straight to the caller without the
        // stack trace print below.
        FileInputStream fis = new FileInputStream(propertyFile);
        byte[] discBuf = new byte[10];

        try {
			if (fis.read(discBuf) != -1) {
				// The whole 10-byte buffer is decoded, so a file shorter than 10 bytes leaves zero
				// bytes in the marker.
				disc = new String(discBuf);

				if ("".equals(disc)) {
					// The decrypting branches hand off to loadPropertyFile(String), which reads
					// the file again on its own; fis here is only closed in finally.
					loadPropertyFile("AES");

				} else if ("".equals(disc)) {
					loadPropertyFile("");

				} else if ("".equals(disc)) {
					loadPropertyFile("");

				} else {
					// 암호처리되지 않은 plain property file
					fis.close();
					// The file is reopened from the start, so the marker bytes are parsed as
					// ordinary property text too.
					fis = new FileInputStream(propertyFile);
					properties.load(fis);
				}
			}
		} catch (CipherException ce) {
			// This catch comes before the general one, so decryption failures are rethrown as
			// PROPERTY_FILE_DECRYPT_FAIL without a printed trace.
			throw new CipherException(ReturnValue.PROPERTY_FILE_DECRYPT_FAIL);
		} catch (Exception e) {
			// Other failures are printed and then rethrown unchanged.
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
				}
			} catch (Exception e) {
			}
		}
    }

    private void loadPropertyFile(String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);

        // The Cipher is set up for decryption with the value of Util.getSystemIP(), so the result
        // depends on that machine value.
        cipher.init(Cipher.DECRYPT_MODE, Util.getInstance().getSystemIP());
        // The 10 passed here matches the size of the marker buffer read by the caller.
        byte[] decryptBuf = CipherUtil.decryptFileToStream(cipher, new File(propertyFile), 10);

        // The decrypted bytes are parsed as Properties text and merged into the current set.
        properties.load(new ByteArrayInputStream(decryptBuf));
    }

    public Object setProperty(String key, String value) {
        // Changes memory only and returns the previous value or null; store() persists it.
        // readString may still return a different value if the file has this key.
        return properties.setProperty(key, value);
    }

    public Object setProperty(String key, int value) {
        // The int is stored as its decimal string, so readInteger parses it back.
        return properties.setProperty(key, String.valueOf(value));
    }

    public String readString(String propertyName, String defaultValue) {
        // Memory value, or defaultValue when the key is absent.
        String property = properties.getProperty(propertyName, defaultValue);

        // The empty name skips the file re-read and returns the memory value directly.
        if (propertyName.equals("")) {
            return property;
        }

        // The file is re-read on every call, so external edits show up without a reload.
        String tmp = readPropByIO(propertyName);

        // Example: memory LogPath=a with the file now giving b returns b; no file match returns a,
        // or the default when memory lacks the key as well.
        if (tmp == null) {
            tmp = property;
        }

        if (property.equals(tmp)) {
            return property;
        }
        else {
            return tmp;
        }
    }

    public int readInteger(String propertyName, int defaultValue) {
        // No default here, so property stays null when the key is absent from memory.
        String property = properties.getProperty(propertyName);

        String tmp = readPropByIO(propertyName);

        // Unlike readString, a file value is used only when the key also exists in memory; a key
        // found only in the file gives defaultValue.
        if (tmp != null && property != null && !property.equals(tmp)) {
            property = tmp;
        }

        if (property == null) {
            return defaultValue;
        }
        else {
            try {
                // Example: LogWrite=0 gives 0; LogWrite=off hits the catch and returns the
                // default.
                return Integer.parseInt(property);
            }
            catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public boolean isSecureProperty() {
        // Depends on disc, so it is false until a file with content has been loaded.
        return (disc != null && ("".equals(disc) || "".equals(disc) || "".equals(disc)));
    }

    public boolean isSetPropertyFile() {
        // Shows only that setPropertyFile ran to the end, not that any key was found.
        return setProperty;
    }

    private String readPropByIO(String propertyName) {
        // Without a path there is nothing to re-read, so callers fall back to memory.
        if (propertyFile == null) {
            return null;
        }

        String tmp = null;
        BufferedReader br = null;
        // Pattern.quote makes the name literal, so "a.b" does not match "axb".
        String regex = "" + Pattern.quote(propertyName) + "";

        Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        String line = null;

        try {
            File prop = new File(propertyFile);
            br = new BufferedReader(new FileReader(prop));

            // 파일에서 마지막으로 일치한 값을 사용
            while ((line = br.readLine()) != null) {
                // Each line is tested separately and later matches overwrite earlier ones, so the
                // last matching line in the file wins.
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    // Within a line, the highest group index overwrites the earlier ones, and a
                    // group that took no part in the match yields null.
                    for (int i = 1; i <= matcher.groupCount(); i++) {
                        tmp = matcher.group(i);
                    }
                }
            }

            br.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (br != null) {
                    br.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null means no match, no matching group, or an unreadable file; errors are printed, not
        // thrown.
        return tmp;
    }

}
