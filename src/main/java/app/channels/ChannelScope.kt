/*
 * Coroutine scope that is also a send channel for E.
 */
package app.channels

import coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

public interface ChannelScope<in E> : CoroutineScope, SendChannel<E>
