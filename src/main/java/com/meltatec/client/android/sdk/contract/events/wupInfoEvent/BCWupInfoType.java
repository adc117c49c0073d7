/*
 * Plain enumeration of three info categories with no attached values.
 */
package com.meltatec.client.android.sdk.contract.events.wupInfoEvent;

public enum BCWupInfoType {
    LOG,
    DATA,
    INTERNAL
}
