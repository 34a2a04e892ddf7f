/*
 * Contract for one HTTP exchange on an OkHttp RealConnection: writing request headers and a body
 * Sink, flushing or finishing the request, reading response headers, content length and a body
 * Source, and cancelling.
 */
package app.network2;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpCodec {
    void cancel();

    RealConnection getConnection();

    void flushRequest();

    void finishRequest();

    Sink createRequestBody(Request request, long contentLength);

    Source openResponseBody(Response response);

    long readResponseContentLength(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue);

    void writeRequestHeaders(Request request);
}
