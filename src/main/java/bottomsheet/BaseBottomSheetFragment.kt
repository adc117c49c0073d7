package bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nz.co.dorrifen.one.App

/**
 * The app's bottom sheets: on attach a sheet is handed to the app's graph, which sets its injected
 * fields.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getComponent().injectBottomSheet(this)
    }
}
