/*
 * Callback contract notified with the WupInfoEvent object after that event has been sent.
 */
package com.meltatec.client.android.sdk.backend;

import com.meltatec.android.commonsdk.backend.EventListener;
import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.WupInfoEvent;

public interface IWupInfoEventBackendListener extends EventListener {
    void onWupInfoSent(WupInfoEvent event);
}
