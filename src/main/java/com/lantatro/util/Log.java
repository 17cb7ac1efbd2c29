/*
 * Singleton logger that filters messages by type and appends them to a text file, and can also
 * echo them to standard output. The typed overloads all end in out(type, s), which writes only
 * when the type is in the current filter set, formats the entry as "[TYPE] message" plus CRLF, and
 * hands it to inputLog, which prefixes util.currentTime(). The file sits under the LogPath
 * property directory, and its name is rebuilt on each write from logFileName,
 * util.getDateAfterNum(0) and ".log". File output is skipped when the LogWrite property reads 0,
 * and I/O failures inside the writer do not reach callers.
 */
package com.lantatro.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.StringTokenizer;

public final class Log {
    public static final String DELIM = ";";
    public static final String LOG_MIN = "MIN";
    public static final String LOG_ERROR = "ERROR";
    public static final String LOG_WARNING = "WARNING";
    public static final String LOG_INFO = "INFO";
    public static final String LOG_DEBUG = "DEBUG";
    public static final String LOG_LIB = "LIB";
    /**
     * Preset that enables every named type except MIN; neither preset contains MIN, so MIN is
     * enabled only by an explicit filter.
     */
    public static final String LOG_MAX = LOG_ERROR + DELIM + LOG_WARNING +
                                         DELIM + LOG_INFO + DELIM +
                                         LOG_DEBUG + DELIM + LOG_LIB;
    /**
     * Preset of ERROR, WARNING and INFO, which drops DEBUG and LIB from LOG_MAX.
     */
    public static final String LOG_DEFAULT = LOG_ERROR + DELIM + LOG_WARNING +
                                             DELIM + LOG_INFO;

    private Util util = null;
    private PropertyManager pManager = null;

    /**
     * Enabled message types, each stored as both key and value and read only through containsKey.
     */
    private Hashtable<String, String> hashtable = null;
    /**
     * When true, inputLog also prints each entry to standard output, whatever the LogWrite
     * setting.
     */
    private boolean showLog = false;

    private String logFileName = "";

    /**
     * Holder idiom: the JVM builds the Log once, when getInstance first touches Holder, with no
     * explicit locking.
     */
    private static class Holder {
        public static Log instance = new Log();
    }

    private Log() {
        // Both singletons are fetched here, so building a Log requires that Util and
        // PropertyManager can be constructed first.
        util = Util.getInstance();
        pManager = PropertyManager.getInstance();

        hashtable = new Hashtable<String, String>();
        // Starting from LOG_MAX means DEBUG and LIB messages are recorded until setLogFilter
        // narrows the set.
        setLogFilter(LOG_MAX);
    }

    public static Log getInstance() {
        return Holder.instance;
    }

    public void setLogFilter(String filter) {
        // The old set is cleared before parsing, so each call replaces the filter rather than
        // adding to it.
        hashtable.clear();

        try {
            StringTokenizer st = new StringTokenizer(filter, DELIM);
            while (st.hasMoreTokens()) {
                // Tokens are trimmed, so "ERROR; INFO" enables ERROR and INFO; an empty filter
                // string leaves every type disabled.
                String token = st.nextToken().trim();
                hashtable.put(token, token);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
        // This confirmation is itself a DEBUG message, so it is recorded only while DEBUG is
        // enabled.
        out(LOG_DEBUG, "setShowLog() : " + this.showLog);
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
        // This is logged after the assignment, and the file name is rebuilt on each write, so the
        // line already lands in the new file.
        out(LOG_DEBUG, "setLogFileName() : " + this.logFileName);
    }

    public void outHeadline(String s) {
        // Headlines bypass the type filter and get no timestamp or line ending, so callers must
        // supply any separators themselves.
        inputLog("" +
                  s +
                  "", false);
    }

    public void out(String type, String s, boolean isWriteBlank) {

        // The blank line is written only when the message itself will pass the filter, so
        // filtered-out messages leave no stray empty lines; it carries no timestamp.
        if (isWriteBlank == true && hashtable.containsKey(type)) {
            inputLog("\r\n", false);
        }

        out(type, s);
    }

    /**
     * Untyped overloads log as DEBUG.
     */
    public void out(int s) {
        out(LOG_DEBUG, Integer.toString(s));
    }

    public void out(String s) {
        out(LOG_DEBUG, s);
    }

    public void out(String type, int s) {
        out(type, Integer.toString(s));
    }


    public void out(String type, String s) {
        // The type must not be null, since Hashtable rejects null keys in containsKey.
        if (hashtable.containsKey(type)) {
            inputLog("[" + type + "] " + s + "\r\n");
        }
    }

    /**
     * Exceptions are logged only while ERROR is enabled, and any failure while rendering the trace
     * is swallowed here.
     */
    public synchronized void out(Exception e) {
        try {
            if (hashtable.containsKey(LOG_ERROR)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                PrintStream ps = new PrintStream(baos);
                // The whole stack trace is captured as one string, so it becomes a single
                // timestamped ERROR entry.
                e.printStackTrace(ps);

                if (ps != null) {
                    ps.close();
                }

                out(LOG_ERROR, baos.toString());
            }
        }
        catch (Exception ex) {
            ;
        }
    }

    private String getProperty(String propperty) {
        String propertyValue = System.getProperty(propperty);

        // Example: an unset os.arch gives "   os.arch : null" plus CRLF, and a set os.name gives "
        // os.name : Linux" plus CRLF, so the header always has one line per property.
        if (propertyValue == null) {
            propertyValue = "   " + propperty + " : null\r\n";
        }
        else {
            propertyValue = "   " + propperty + " : " + propertyValue + "\r\n";
        }

        return propertyValue;
    }

    private String getLogFileName() {
        // The middle part is evaluated on every write, so a new file is used whenever
        // util.getDateAfterNum(0) returns a different value.
        return logFileName + util.getDateAfterNum(0) + ".log";
    }

    private File getLogFile() {
        // LogPath is read from PropertyManager on every write; without a LogPath entry, logs go to
        // ./scsllog_default/ relative to the working directory.
        String logPath = pManager.readString("LogPath", "./scsllog_default/");
        logPath = util.addSeparator(logPath);

        File logDir = new File(logPath);

        if (!logDir.exists()) {
            // Missing directories are created on demand; the mkdirs result is not checked, and a
            // later open failure lands in inputLog's catch.
            logDir.mkdirs();
        }

        // The path and name are recomputed on each call, so changes to LogPath or logFileName take
        // effect on the next write.
        File logFile = new File(logPath + getLogFileName());

        return logFile;
    }

    /**
     * Synchronized so that the header write and the append from concurrent calls on this Log do
     * not interleave.
     */
    private synchronized void inputLog(String s, boolean isWriteTime) {
        RandomAccessFile raf = null;
        // LogWrite is re-read on every call with default 1; only a value that parses to exactly 0
        // turns file output off, and a non-numeric value counts as 1.
        int isLogWrite = pManager.readInteger("LogWrite", 1);

        try {
            if (isLogWrite != 0) {
                if (isWriteTime == true) {
                    // The timestamp is added before both the file write and the console echo, so
                    // both show the same text.
                    s = util.currentTime() + " " + s;
                }
                // The text is encoded with the platform default charset.
                byte[] byteBuf = s.getBytes();

                // A file that does not exist yet also reports length 0, so each newly started log
                // file begins with the system-property header.
                File logFile = getLogFile();

                // 새 로그 파일에는 시스템 정보 헤더를 먼저 기록
                if (logFile.length() == 0) {
                    raf = new RandomAccessFile(logFile, "");
                    raf.write("".getBytes());
                    raf.write(getProperty("user.home").getBytes());
                    raf.write(getProperty("java.home").getBytes());
                    raf.write(getProperty("java.vendor").getBytes());
                    raf.write(getProperty("java.version").getBytes());
                    raf.write(getProperty("os.name").getBytes());
                    raf.write(getProperty("os.arch").getBytes());
                    raf.write(getProperty("os.version").getBytes());
                    raf.write(getProperty("sun.cpu.endian").getBytes());
                    raf.write(getProperty("user.timezone").getBytes());
                    raf.write(getProperty("file.encoding").getBytes());
                    raf.write("".getBytes());

                    if (raf != null) {
                        raf.close();
                    }
                }

                raf = new RandomAccessFile(logFile, "");
                // Seeking to the current end makes every write an append, which keeps the earlier
                // entries.
                raf.seek(logFile.length());
                raf.write(byteBuf, 0, byteBuf.length);
            }

            // The echo happens even when LogWrite is 0, but it is skipped if an exception above
            // left the try early.
            if (showLog == true) {
                System.out.print(s);
            }
        }
        catch (Exception e) {
            // Write failures are dropped silently, so I/O errors from logging do not reach the
            // caller.
            ;
        }
        finally {
            try {
                // Closing in finally releases the handle opened for the append, even after a
                // failed write.
                if (raf != null) {
                    raf.close();
                    raf = null;
                }
            }
            catch (Exception e) {
                ;
            }
        }
    }

    private synchronized void inputLog(String s) {
        // Typed messages come through here and always get a timestamp; headlines and blank lines
        // use the untimed form.
        inputLog(s, true);
    }
}
