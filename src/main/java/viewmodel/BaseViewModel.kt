package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The base of the app's own view models.
 */
abstract class BaseViewModel : ViewModel()
