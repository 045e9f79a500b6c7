// Stand-in for the Tencent map foundation SDK (gaya network API, not served): a failed request with its error code and, for HTTP errors, the error stream.
package com.tencent.gaya.foundation.api.comps.service.net.exception;

import java.io.InputStream;

public class NetErrorException extends RuntimeException {
    private final int errorCode;
    private final InputStream errorStream;

    public NetErrorException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.errorStream = null;
    }

    public NetErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorStream = null;
    }

    public NetErrorException(int errorCode, InputStream errorStream) {
        super("http error " + errorCode);
        this.errorCode = errorCode;
        this.errorStream = errorStream;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public InputStream getErrorStream() {
        return errorStream;
    }
}
