// Stand-in for the action-card SDK's default dispatcher of background work.
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
