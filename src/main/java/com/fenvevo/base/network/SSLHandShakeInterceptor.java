package com.fenvevo.base.network;

import ed.a0_2;
import ed.f0_2;
import ed.n_2;
import ed.s_2;

import java.util.Objects;

import jd.g_2;

import okhttp3.Interceptor;

public class SSLHandShakeInterceptor implements Interceptor {

    @Override
    public f0_2 intercept(s_2 chain) {
        // The chain must be a g_2; any other chain implementation fails here with
        // ClassCastException.
        a0_2 request = ((g_2) chain).e;
        f0_2 response = ((g_2) chain).b(request);
        // The response is returned unchanged, so this step only reads it.
        printTlsAndCipherSuiteInfo(response);
        return response;
    }

    private void printTlsAndCipherSuiteInfo(f0_2 response) {
        // A null response or handshake is skipped instead of throwing.
        if (response != null)  {
            final n_2 handshake = response.k;

            if (handshake != null) {
                // The resulting string is discarded; nothing is logged.
                Objects.toString(handshake.a);
            }
        }
    }
}
