package app.keys.impl;

import java.security.MessageDigest;

/** A singleton key that adds nothing to the digest. */
public final class EmptySignature implements a9.b_2 {
  /**
   * Created when the class loads; c() always returns this one instance.
   */
  private static final EmptySignature b = new EmptySignature();

  @Override
  public void a(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }

  public static EmptySignature c() {
    return b;
  }

  /**
   * Private, so the shared instance stays the only one.
   */
  private EmptySignature() {}
}
