/*
 * DigestKey that wraps a non-null object. The digest is fed the object's toString encoded in
 * DigestKey.CHARSET, while equality and hashing follow the wrapped object's own equals and
 * hashCode.
 */
package app.key;

import util.Checks;

import java.security.MessageDigest;

import cache.DigestKey;

public final class ObjectKey implements DigestKey {
    private final Object value;

    public ObjectKey(Object obj) {
        this.value = Checks.checkNotNull(obj);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Two keys whose objects print the same string add identical bytes, even when the objects
        // are not equal.
        messageDigest.update(this.value.toString().getBytes(DigestKey.CHARSET));
    }

    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) obj).value);
        }
        return false;
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ObjectKey{object=");
        stringBuilder.append(this.value);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
