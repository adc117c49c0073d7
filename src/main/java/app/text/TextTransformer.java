package app.text;

/**
 * Transforms text; {@link #create} returns a transformer that leaves text unchanged.
 */
public abstract class TextTransformer {

  public static TextTransformer create() {
    // Each call returns a new instance.
    return new IdentityTransformer();
  }

  /** Transforms {@code text}. */
  public abstract String transform(String text);

  private static class IdentityTransformer extends TextTransformer {
    @Override
    public String transform(String text) {
      // Returns the same instance, null included.
      return text;
    }
  }
}
