/*
 * Adapts a KeyProto message into a KeyPrimitive, constructed from what w() returns for the
 * message's key value.
 */
package crypto2;

import com.google.crypto.tink.shaded.protobuf.N_2;

import java.security.GeneralSecurityException;

import primitives.KeyPrimitive;
import proto.KeyProto;

public final class KeyManagerAdapter extends com.google.crypto.tink.internal.q_2 {
    @Override
    public final Object a(N_2 message) throws GeneralSecurityException {
        // Any message that is not a KeyProto fails here with a ClassCastException.
        KeyProto keyProto = (KeyProto) message;
        return new KeyPrimitive(keyProto.getKeyValue().w());
    }

    public KeyManagerAdapter(Class c) {
        super(c);
    }
}
