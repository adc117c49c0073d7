/*
 * A fieldless class whose default equals compares object identity only.
 */
package nz.co.dorrifen.one.model.event

class ShowGooglePaySplashScreenEvent
