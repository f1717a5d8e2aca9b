// Stand-in for the UPYUN library's RespException: an upload answered with a non-success HTTP status.
package com.upyun.library.exception;

public class RespException extends Exception {
    private final int code;

    public RespException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The HTTP status code of the answer. */
    public int code() {
        return code;
    }

    @Override
    public String toString() {
        return "RespException{code=" + code + ", message=" + getMessage() + "}";
    }
}
