/*
 * Unchecked exception whose message is either given directly or looked up from a result code,
 * where NO_DATA has its own text.
 */
package com.sollevia.app.longdatv.cacheutil.exception;

/**
 * 定制异常
 */
public class HttpTimeException extends RuntimeException {

    /**
     * 没有数据
     */
    public static final int NO_DATA = 0x2;

    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Maps a code to a fixed message: 0x2 (NO_DATA) gives its own text, and any other code, for
     * example 5, gives "error".
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;

            default:
                message = "error";
                break;
        }
        return message;
    }
}
