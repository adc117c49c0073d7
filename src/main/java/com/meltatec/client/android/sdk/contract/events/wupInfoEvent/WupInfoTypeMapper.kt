/*
 * Classifies a message by its runtime type: WupMessage gives DATA, LogMessage gives LOG, and
 * anything else falls back to INTERNAL, with the WupMessage check running first.
 */
package com.meltatec.client.android.sdk.contract.events.wupInfoEvent

import com.meltatec.client.android.sdk.backend.communication.messaging.LogMessage
import com.meltatec.client.android.sdk.backend.communication.messaging.Message
import com.meltatec.client.android.sdk.backend.communication.messaging.wupMessages.WupMessage

object WupInfoTypeMapper {
    fun map(message: Message): BCWupInfoType =
        if (message is WupMessage) BCWupInfoType.DATA
        else if (message is LogMessage) BCWupInfoType.LOG
        else BCWupInfoType.INTERNAL

}
