/*
 * Works as an OkHttp interceptor that passes each request down the chain unchanged. It then looks
 * at the TLS handshake of the response before handing that same response back to the caller.
 */
package com.fenvevo.base.network;

import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Objects;

import okhttp3.Interceptor;

public class SSLHandShakeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // If proceed() throws, the IOException propagates to the caller and the handshake is never
        // examined.
        Response response = chain.proceed(request);
        printTlsAndCipherSuiteInfo(response);
        return response;
    }

    private void printTlsAndCipherSuiteInfo(Response response) {
        // OkHttp returns a null handshake for responses received without TLS, such as plain HTTP.
        // Both null checks let those responses pass through without throwing.
        if (response != null)  {
            final Handshake handshake = response.handshake();

            if (handshake != null) {
                // The resulting string is discarded; nothing is logged.
                Objects.toString(handshake.tlsVersion());
            }
        }
    }
}
