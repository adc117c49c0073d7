package app.feature.paytransfer;

/**
 * Another name for {@link utils.KeyboardUtils}.
 */
public class KeyboardUtils extends utils.KeyboardUtils {
}
