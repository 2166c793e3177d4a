package http;

import java.net.ProtocolException;

import Y1.B_2;
import Y1.D_2;
import d2.f_2;
import m2.A_2;
import m2.y_2;

public interface HttpCodec {
    void cancel();

    f_2 connection();

    void finishRequest();

    void flushRequest();

    /**
     * Declares the checked ProtocolException, so every caller must catch or rethrow it.
     */
    y_2 createRequestBody(B_2 request, long contentLength) throws ProtocolException;

    D_2.a_2 readResponseHeaders(boolean expectContinue);

    A_2 openResponseBody(D_2 response);

    long reportedContentLength(D_2 response);

    void writeRequestHeaders(B_2 request);
}
