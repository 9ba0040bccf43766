/*
 * Singleton DigestKey that adds no bytes to a digest, for use where a key is required but nothing
 * should change the digest.
 */
package app.key;

import java.security.MessageDigest;

import cache.DigestKey;

public final class EmptySignature implements DigestKey {
    private static final EmptySignature instance = new EmptySignature();

    /**
     * The constructor is private, so the object from getInstance is the only instance.
     */
    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return instance;
    }

    // Contributes nothing to the digest.
    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
