/*
 * Checked exception that carries a numeric error code, such as a ReturnValue constant, and also
 * puts that code into its message text.
 */
package com.lantatro.security;

public class KeyException
    extends Exception {
    private static final long serialVersionUID = 200L;
    int exceptionNo = 0;

    public KeyException(int exceptionNo) {
        super("exceptionNo : " + exceptionNo);
        this.exceptionNo = exceptionNo;
    }

    public KeyException(int exceptionNo, String exceptionMsg) {
        // Example: code 4010 with message x gives "exceptionNo : 4010 :  exceptionMsg : x".
        super("exceptionNo : " + exceptionNo + " :  exceptionMsg : " +
              exceptionMsg);
        this.exceptionNo = exceptionNo;
    }

    public int getExceptionNo() {
        return exceptionNo;
    }
}
