/*
 * Models a network response as one key-value store filled by ResponseBuilder and read by
 * NetResponseImpl, which uses the builder's store directly instead of copying it. The body is
 * offered through three layered views picked by the request's response body type: StreamDataBody
 * hands out the stored input stream, RawDataBody reads that stream once into cached bytes, and
 * StringDataBody decodes those bytes with the stored charset. The chosen view is created on first
 * access and reused after that. A response is available only with error code 0 and status 200,
 * while the builder starts at status 0, error code -1 and charset UTF-8.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetHeader;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NetResponseImpl implements NetResponse {

    public static final class StringDataBody extends RawDataBody {

        /**
         * Decoded text cache; starts empty and is filled by the first successful decode.
         */
        String cachedText = "";

        public StringDataBody(KVMap.KeyValues values) {
            super(values);
        }

        @Override
        public final String dataString() {
            // The cache test is emptiness, so a body that decodes to "" or failed to decode is
            // decoded again on every call.
            if(TextUtils.isEmpty(cachedText)){
                // The charset is "UTF-8" unless charset() was called on the builder; an
                // unsupported name prints a stack trace and leaves the cached text empty.
                String charset = values.getValue(Attribute.CHARSET, String.class);
                byte[] rawData = rawData();

                if (rawData != null) {
                    try {
                        cachedText = new String(rawData, charset);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            return cachedText;
        }
    }

    public static class RawDataBody extends StreamDataBody {

        public RawDataBody(KVMap.KeyValues values) {
            super(values);
        }


        /**
         * Null until the first rawData call, and still null if that read throws, so the next call
         * tries to read again.
         */
        byte[] rawBytes = null;

        @Override
        public byte[] rawData() {
            if(rawBytes == null){
                InputStream inputStream = streamData();
                try {
                    rawBytes = Streams.toBytesThrow(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return rawBytes;
        }

        @Override
        public InputStream streamData() {
            // Once bytes are cached each call gets a fresh stream over them, so the body can be
            // read many times; a missing or empty cache falls back to the stored stream.
            if(rawBytes != null && rawBytes.length > 0){
                return new ByteArrayInputStream(rawBytes);
            } else {
                return super.streamData();
            }
        }
    }

    public static class StreamDataBody implements DataBody {
        /**
         * The shared response store, package-private so the subclasses read the charset and stream
         * from it.
         */
        KVMap.KeyValues values;
        public StreamDataBody(KVMap.KeyValues values) {
            this.values = values;
        }

        @Override
        public String dataString() {
            // The stream view offers no text and no bytes; only the subclasses override these.
            return "";
        }

        @Override
        public String encoding() {
            return values.getValue(Attribute.CONTENT_ENCODING, String.class);
        }

        @Override
        public byte[] rawData() {
            return null;
        }

        @Override
        public InputStream streamData() {
            InputStream is = values.getValue(Attribute.DATA_STREAM, InputStream.class);
            // A stream that supports marks is reset to its mark before being handed out, so it can
            // be read again from there; any other stream is returned at its current position.
            if (is != null && is.markSupported()) {
                try {
                    is.reset();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return is;
        }

        /**
         * Error bytes come only from the error stream of a NetErrorException; no exception,
         * another exception type or a null error stream all give null. If reading fails the stream
         * is closed and null is returned.
         */
        @Override
        public byte[] errorData() {
            byte[] errorData = null;
            Exception exception = exception();
            if (exception != null) {
                if (exception instanceof NetErrorException) {
                    InputStream errorStream = ((NetErrorException) exception).getErrorStream();
                    if (errorStream != null) {
                        try {
                            errorData = Streams.toBytesThrow(errorStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Streams.safeClose(errorStream);
                        }
                    }
                }
            }
            return errorData;
        }

        @Override
        public long length() {
            // This value is set only by content(length, encoding); the builder sets no default for
            // it.
            return values.getValue(Attribute.CONTENT_LENGTH, long.class);
        }

        @Override
        public Exception exception() {
            return values.getValue(Attribute.EXCEPTION, Exception.class);
        }
    }

    public static final class ResponseBuilder implements Builder {

        private final KVMap.KeyValues values = new KVMap.KeyValues();

        /**
         * With status 0 and error code -1, a response built without status() and errorCode() calls
         * reports available() as false. UTF-8 is the charset a string body decodes with unless
         * charset() replaces it.
         */
        public ResponseBuilder(NetRequest request) {
            values.addValue(Attribute.REQUEST, NetRequest.class, request);
            values.addValue(Attribute.STATUS_CODE, int.class,0);
            values.addValue(Attribute.ERROR_CODE, int.class,-1);
            values.addValue(Attribute.CHARSET, String.class, "UTF-8");
        }

        @Override
        public Builder charset(String charset) {
            values.addValue(Attribute.CHARSET, String.class, charset);
            return this;
        }

        @Override
        public Builder content(long length, String encoding) {
            // Length and encoding are always set together by this one call.
            values.addValue(Attribute.CONTENT_LENGTH, long.class, length);
            values.addValue(Attribute.CONTENT_ENCODING, String.class, encoding);
            return this;
        }

        @Override
        public NetResponse build() {
            return new NetResponseImpl(this);
        }

        @Override
        public KVMap.KeyValues data() {
            return values;
        }

        @Override
        public Builder dataStream(InputStream is) {
            values.addValue(Attribute.DATA_STREAM, InputStream.class, is);
            return this;
        }

        @Override
        public Builder errorCode(int origin) {
            values.addValue(Attribute.ERROR_CODE, int.class,origin);
            return this;
        }

        @Override
        public Builder exception(Exception exception) {
            values.addValue(Attribute.EXCEPTION, Exception.class, exception);
            return this;
        }

        @Override
        public Builder header(String key, String value) {
            // Keys that TextUtils.isEmpty rejects are skipped without storing anything.
            if(TextUtils.isEmpty(key)){
                return this;
            }
            Map<String, String> headers;
            // The header map is created on the first header and updated in place after that; a
            // repeated key keeps its last value, e.g. header("A", "1") then header("A", "2")
            // leaves A mapped to "2".
            if(values.hasValue(Attribute.HEADERS)){
                headers = values.getValue(Attribute.HEADERS, Map.class);
            } else {
                headers = new HashMap<String, String>();
                values.addValue(Attribute.HEADERS, Map.class, headers);
            }
            headers.put(key, value);
            return this;
        }

        @Override
        public Builder networkStatus(int networkStatus) {
            values.addValue(Attribute.NETWORK_STATUS, int.class, networkStatus);
            return this;
        }

        @Override
        public Builder status(int code) {
            values.addValue(Attribute.STATUS_CODE, int.class, code);
            return this;
        }
    }

    /**
     * Returns the response's live store, the same object its builder fills.
     */
    public static KVMap.KeyValues getValues(NetResponseImpl netResponse) {
        return netResponse.values;
    }

    private final ResponseBuilder builder;
    private final KVMap.KeyValues values;

    /**
     * The response reads the builder's own store, so builder calls made after build() still change
     * what this response returns.
     */
    public NetResponseImpl(ResponseBuilder builder) {
        this.builder = builder;
        this.values = builder.data();
    }

    /**
     * Created lazily by getDataBody and kept for the life of the response.
     */
    private DataBody dataBody = null;

    @Override
    public final boolean available() {
        // Error 0 with status 200 gives true; status 204, or the builder's default error code -1,
        // gives false.
        return getErrorCode() == 0 && getStatusCode() == 200;
    }

    @Override
    public final Builder getBuilder() {
        return builder;
    }

    @Override
    public final DataBody getDataBody() {
        NetRequest.ResponseBodyType responseBodyType = getRequest().getRespBodyType();
        // The view is fixed by the body type seen on the first call; later calls return the cached
        // view without comparing types again.
        if(dataBody == null){
            switch (responseBodyType){
                case STRING:
                    dataBody = new StringDataBody(values);
                    break;
                case RAW:
                    dataBody = new RawDataBody(values);
                    break;
                case STREAM:
                    dataBody = new StreamDataBody(values);
                    break;
            }
        }
        return dataBody;
    }

    @Override
    public final int getErrorCode() {
        return values.getValue(Attribute.ERROR_CODE, int.class);
    }

    @Override
    public final NetHeader getHeader() {
        // Each call returns a new header view; all() wraps the live header map read-only, so
        // headers added later through the builder appear in it.
        return new NetHeader() {
            @Override
            public Map<String, String> all() {
                Map<String, String> map = values.getValue(Attribute.HEADERS, Map.class);
                // With no headers set yet, an empty map is returned.
                if (map == null) {
                    return Collections.emptyMap();
                }
                return Collections.unmodifiableMap(map);
            }

            @Override
            public String readReqHeaderValue(String key) {
                // Request headers come from the request, not from this response's store; a key the
                // map lacks gives null.
                Map map = getRequest().getHeaders();
                return (String) map.get(key);
            }

            @Override
            public String readRespHeaderValue(String key) {
                Map<String, String> map = values.getValue(Attribute.HEADERS, Map.class);
                return map == null ? null : map.get(key);
            }
        };
    }

    @Override
    public final int getNetworkStatus() {
        // The builder sets no default for network status, unlike status and error code.
        return values.getValue(Attribute.NETWORK_STATUS, int.class);
    }

    @Override
    public final NetRequest getRequest() {
        return values.getValue(Attribute.REQUEST, NetRequest.class);
    }

    @Override
    public final int getStatusCode() {
        return values.getValue(Attribute.STATUS_CODE, int.class);
    }
}
