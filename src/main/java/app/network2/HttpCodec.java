package app.network2;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.f_2;

import app.io.RequestBodySink;
import app.io.ResponseBodySource;

/**
 * Writes one request and reads its response over the connection that getConnection returns.
 */
public interface HttpCodec {
    void cancel();

    f_2 getConnection();

    void flushRequest();

    void finishRequest();

    /**
     * contentLength is the request body length the sink is created for.
     */
    RequestBodySink createRequestBody(Request request, long contentLength);

    ResponseBodySource openResponseBody(Response response);

    long readResponseContentLength(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue);

    void writeRequestHeaders(Request request);
}
