/*
 * Holds the bytes of the standard Base64 alphabet, the 64 characters ending in plus and slash.
 * ByteString.Factory encodes them once at class load.
 */
package app.io;

public final class Base64Alphabets {
    public static final byte[] encodeMap;

    static {
        ByteString defaultByteString = ByteString.DEFAULT;
        encodeMap = ByteString.Factory.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // The URL-safe alphabet is built but its bytes are not kept.
        ByteString.Factory.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
