/*
 * Callback contract for receiving a ServiceError when a Worklight request fails.
 */
package nz.co.dorrifen.one.service;

import nz.co.dorrifen.one.service.exception.ServiceError;

public interface WorklightFailureListener {
    public void onFailure(final ServiceError error);
}
