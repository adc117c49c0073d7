/*
 * Adds a success callback taking a WorklightResponse to the failure callback contract.
 */
package nz.co.dorrifen.one.service;

import nz.co.dorrifen.one.service.worklight.WorklightResponse;

public interface WorklightTaskListener extends WorklightFailureListener {
    public void onResponse(final WorklightResponse response);
}
