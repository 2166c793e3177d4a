/*
 * Declares one HTTP exchange on an OkHttp RealConnection: writing the request headers and a body
 * Sink, flushing or finishing the request, then reading the response headers, the body Source and
 * its length, or cancelling.
 */
package http;

import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface HttpCodec {
    void cancel();

    RealConnection connection();

    void finishRequest();

    void flushRequest();

    Sink createRequestBody(Request request, long contentLength) throws ProtocolException;

    Response.Builder readResponseHeaders(boolean expectContinue);

    Source openResponseBody(Response response);

    long reportedContentLength(Response response);

    void writeRequestHeaders(Request request);
}
