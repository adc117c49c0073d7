/*
 * Names three login stages, with ordinals in the declared order.
 */
package nz.co.dorrifen.one.model;

public enum LoginState {
    AUTHENTICATING, ASSESSING, FETCHING_DATA
}
