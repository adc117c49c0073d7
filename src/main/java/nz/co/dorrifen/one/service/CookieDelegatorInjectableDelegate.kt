/*
 * Instance wrapper that passes cookie clearing and resetting on to CookieDelegator.
 */
package nz.co.dorrifen.one.service

class CookieDelegatorInjectableDelegate {
    fun clearCookies() {
        CookieDelegator.clearSessionCookies()
    }

    fun resetCookies() {
        CookieDelegator.ensureDummyCookie()
    }
}
