// Stand-in for the Tencent navigation SDK's NetworkRequester (not served). No navigation SDK server is reached from
// here. Its one in-tree caller is the SDK's key check (com.tencent.navix.core.auth.NavAuthManager), and the stand-in
// for that key/auth server always refuses: every request is answered with the server's refusal of the key (HTTP 200,
// body {"info":{"error":-201}}, no privilege), never with a success answer, so the key check stays in force and a
// key is never confirmed.
package com.tencent.navix.core.common.network;

import com.tencent.gaya.foundation.api.comps.service.net.NetHeader;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.navix.core.common.network.processor.RequestErrorCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class NetworkRequester {
    /** The key/auth server's refusal: error -201, the key has no navigation privilege. */
    private static final String REFUSAL = "{\"info\":{\"error\":-201}}";

    private NetworkRequester() {
    }

    public static Request request(String url, RequestErrorCallback errorCallback) {
        return new Request(url, errorCallback);
    }

    public static final class Request {
        private final String url;
        private final RequestErrorCallback errorCallback;

        Request(String url, RequestErrorCallback errorCallback) {
            this.url = url;
            this.errorCallback = errorCallback;
        }

        /** Answers with the refusal; the url is not reached. */
        public Result execute() {
            return new Result(new RefusedResponse(REFUSAL.getBytes(StandardCharsets.UTF_8)));
        }
    }

    public static final class Result {
        private final Object result;

        Result(Object result) {
            this.result = result;
        }

        public Object getResult() {
            return result;
        }
    }

    /** The refusal as a gaya NetResponse: status 200, error code 0, the refusal body in UTF-8. */
    private static final class RefusedResponse implements NetResponse {
        private final byte[] body;

        RefusedResponse(byte[] body) {
            this.body = body;
        }

        @Override
        public boolean available() {
            return true;
        }

        @Override
        public Builder getBuilder() {
            return null;
        }

        @Override
        public DataBody getDataBody() {
            return new DataBody() {
                @Override
                public String dataString() {
                    return new String(body, StandardCharsets.UTF_8);
                }

                @Override
                public String encoding() {
                    return null;
                }

                @Override
                public byte[] rawData() {
                    return body.clone();
                }

                @Override
                public InputStream streamData() {
                    return new ByteArrayInputStream(body);
                }

                @Override
                public byte[] errorData() {
                    return null;
                }

                @Override
                public long length() {
                    return body.length;
                }

                @Override
                public Exception exception() {
                    return null;
                }
            };
        }

        @Override
        public int getErrorCode() {
            return 0;
        }

        @Override
        public NetHeader getHeader() {
            return null;
        }

        @Override
        public int getNetworkStatus() {
            return 0;
        }

        @Override
        public NetRequest getRequest() {
            return null;
        }

        @Override
        public int getStatusCode() {
            return 200;
        }
    }
}
