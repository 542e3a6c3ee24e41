package com.zoho.apptics.core.jwt;

/**
 * Holds the suspended state of the static JwtTokenProvider.fetchToken across resumptions, with a
 * state label and the last result.
 */
public final class JwtTokenContinuation extends D6.c_2 {
    public final JwtTokenProvider provider;
    public int label;
    public Object result;

    public JwtTokenContinuation(JwtTokenProvider jwtTokenProvider, B6.d_2 continuation) {
        super(continuation);
        this.provider = jwtTokenProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume, and the provider is passed in because fetchToken is
        // static.
        this.label |= Integer.MIN_VALUE;
        return JwtTokenProvider.fetchToken(this.provider, null, this);
    }
}
