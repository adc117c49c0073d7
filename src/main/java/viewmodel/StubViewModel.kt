package viewmodel

import androidx.lifecycle.ViewModel
import nz.co.dorrifen.stub.model.IStubManager
import nz.co.dorrifen.stub.model.StubManager

/**
 * The stub settings list: turns the stub of one endpoint on or off.
 */
class StubViewModel(private val stubManager: IStubManager) : ViewModel() {

    fun onStubEnabledChanged(key: StubManager.StubKey, enabled: Boolean) {
        stubManager.getStubDetailList(key)?.enable = enabled
    }
}
