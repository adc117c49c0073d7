/*
 * Forwards fetching and dismissal unchanged to Mf8PrivaNixRepository. Fetching suspends along with
 * the repository call, while dismissal is a plain call that does not suspend.
 */
package app.privanix

import nz.co.dorrifen.one.data.privanix.internal.Mf8PrivaNixRepository

class PrivaNixDataSourceImpl(
  private val mf8PrivaNixRepository: Mf8PrivaNixRepository,
) : PrivaNixDataSource {

  override suspend fun fetchNotifications(): PrivaNixResult = mf8PrivaNixRepository.getPrivaNixNotifications()

  override fun dismissNotification(paymentId: String) {
    mf8PrivaNixRepository.dismissPayment(paymentId)
  }
}
