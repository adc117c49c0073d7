package app.feature.paytransfer;

/**
 * Another name for {@link utils.ViewUtils}.
 */
public class ViewUtils extends utils.ViewUtils {
}
