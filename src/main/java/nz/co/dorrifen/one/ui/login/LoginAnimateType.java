package nz.co.dorrifen.one.ui.login;

/**
 * Enum which defines the types of animation.
 */
public enum LoginAnimateType
{
    /**
     * Declaration order sets ordinal(): NONE is 0 and FADE is 1.
     */
    NONE,
    FADE;
}
