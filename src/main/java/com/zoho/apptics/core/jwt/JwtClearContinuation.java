package com.zoho.apptics.core.jwt;

/**
 * Holds the suspended state of the static JwtRepository.clearJwtInfo across resumptions, with a
 * state label and the last result.
 */
public final class JwtClearContinuation extends D6.c_2 {
    public final JwtRepository repository;
    public int label;
    public Object result;

    public JwtClearContinuation(JwtRepository jwtRepository, B6.d_2 continuation) {
        super(continuation);
        this.repository = jwtRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so the method reuses this object, and the repository is
        // passed explicitly to the static call.
        this.label |= Integer.MIN_VALUE;
        return JwtRepository.clearJwtInfo(this.repository, null, this);
    }
}
