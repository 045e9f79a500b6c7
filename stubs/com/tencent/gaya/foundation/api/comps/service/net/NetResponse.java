// Stand-in for the Tencent map foundation SDK (gaya network API, not served): the response of one request: status, error, headers and body.
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;

import java.io.InputStream;

public interface NetResponse {

    enum Attribute {
        REQUEST,
        STATUS_CODE,
        ERROR_CODE,
        CHARSET,
        CONTENT_LENGTH,
        CONTENT_ENCODING,
        DATA_STREAM,
        EXCEPTION,
        HEADERS,
        NETWORK_STATUS
    }

    enum NetworkError {
        HTTP_OK(0),
        OTHERS(-1),
        URL_FORMAT(-2),
        OPEN_CONNECT_IO(-3),
        OPEN_CONNECT_SECURITY(-4),
        OPEN_CONNECT_ILLEGAL_ARGUMENT(-5),
        OPEN_CONNECT_UNSUPPORTED_OPERATION(-6),
        SET_REQUEST_METHOD_PROTOCOL(-7),
        SET_REQUEST_METHOD_SECURITY(-8),
        WRITE_POST_DATE_UNKNOWN_HOST(-9),
        WRITE_POST_DATA_IO(-10),
        CANCEL_CONNECT(-11),
        CONNECTING_TIMEOUT(-12),
        CONNECTING_IO(-13),
        GET_RESP_CODE_IO(-14),
        READ_DATE_IO(-15),
        HTTP_NOT_OK(-16);

        private final int code;

        NetworkError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum NetworkStatus {
        CANCEL(1);

        private final int status;

        NetworkStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    interface DataBody {
        String dataString();

        String encoding();

        byte[] rawData();

        InputStream streamData();

        byte[] errorData();

        long length();

        Exception exception();
    }

    interface Builder extends IBuilder<NetResponse>, IKVOptions {
        Builder charset(String charset);

        Builder content(long length, String encoding);

        Builder dataStream(InputStream is);

        Builder errorCode(int code);

        Builder exception(Exception exception);

        Builder header(String key, String value);

        Builder networkStatus(int networkStatus);

        Builder status(int code);
    }

    boolean available();

    Builder getBuilder();

    DataBody getDataBody();

    int getErrorCode();

    NetHeader getHeader();

    int getNetworkStatus();

    NetRequest getRequest();

    int getStatusCode();
}
