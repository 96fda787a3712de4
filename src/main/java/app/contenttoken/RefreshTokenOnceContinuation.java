/*
 * Holds the suspended state of TokenRepository.refreshTokenOnce between resumptions: saved
 * arguments, indices, label bits and the last result.
 */
package app.contenttoken;

import ve.c_2;
import ve.e_2;

@e_2(c = "com.lorsaria.amped.domain.contentToken.TokenRepository", f = "ContentTokenRepository.kt", l = {128, 80}, m = "refreshTokenOnce")
public final class RefreshTokenOnceContinuation extends c_2 {
    public Object arg0;
    public Object arg1;
    public int index0;
    public int index1;
    public int labelBits;
    public Object result;
    public final TokenRepository repository;

    public RefreshTokenOnceContinuation(TokenRepository tokenRepository, c_2 continuationImpl) {
        super(continuationImpl);
        this.repository = tokenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed result and sets the sign bit of labelBits. It then re-enters
        // refreshTokenOnce with this object and null, instead of with a fresh argument.
        this.labelBits |= Integer.MIN_VALUE;
        TokenRepository tokenRepository = TokenRepository.INSTANCE;
        return this.repository.refreshTokenOnce(null, this);
    }
}
