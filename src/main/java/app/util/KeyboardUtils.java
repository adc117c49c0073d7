package app.util;

/**
 * Another name for {@link utils.KeyboardUtils}.
 */
public class KeyboardUtils extends utils.KeyboardUtils {
}
