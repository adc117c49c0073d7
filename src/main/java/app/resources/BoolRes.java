package app.resources;

/**
 * Boolean resource ids under the names their callers use.
 */
public final class BoolRes {
    public static int hideFeatureToggles = nz.co.dorrifen.one.R.bool.hide_feature_toggles;
}
