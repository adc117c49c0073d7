/*
 * Key whose equality and hash come from the wrapped object, and whose digest input is the bytes of
 * that object's toString text.
 */
package app.keys.impl;

import java.security.MessageDigest;

import v9.k_2;

public final class ObjectKey implements a9.b_2 {

  private final Object object;

  public ObjectKey(Object object) {
    this.object = k_2.d(object);
  }

  @Override
  public void a(MessageDigest messageDigest) {
    // Objects that differ by equals but print the same text give identical digest input.
    messageDigest.update(object.toString().getBytes(a9.b_2.a));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;

      return this.object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{object=" + object + '}';
  }
}
