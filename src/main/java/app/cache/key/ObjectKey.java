/*
 * Wraps any object as a key: the digest receives the bytes of its toString, while equality and
 * hash code come from the wrapped object.
 */
package app.cache.key;

import E1.v_2;

import java.security.MessageDigest;

import w5.e_2;

/** A key that uses the underlying object's toString, equals and hashCode. */
public final class ObjectKey implements e_2 {
  public final Object object;

  public ObjectKey(Object object) {
    v_2.g(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // Two keys whose objects print the same text feed identical bytes, even when equals would call
    // them different.
    messageDigest.update(object.toString().getBytes(a));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
