/*
 * Bottom sheet with a call row and a text row. A tap reads the phone number from the tapped row
 * and hands it to the view model. The view model's navigateToMakeCall events go to
 * ToastHelper.makeCall, and its dismiss events close the sheet.
 */
package nz.co.dorrifen.one.ui.common.callUs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import app.resources.LayoutIds
import app.resources.ViewIds

import bottomsheet.BaseBottomSheetFragment
import bottomsheet.CallUsViewModel

import helpers.ToastHelper

import javax.inject.Inject

import viewmodel.ViewModelFactory

class CallUsBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): CallUsBottomSheetFragment {
            return CallUsBottomSheetFragment()
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first access, so viewModelFactory must be injected before onViewCreated
     * runs.
     */
    private val viewModel: CallUsViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var view: View

    private fun observeViewModel() {
        // Using viewLifecycleOwner stops events from reaching a destroyed view.
        viewModel.navigateToMakeCall.observe(viewLifecycleOwner) { ToastHelper.makeCall(context, it) }
        viewModel.dismissEvents().observe(viewLifecycleOwner) { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = inflater.inflate(LayoutIds.callUsBottomSheet, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners are wired and the observers are attached.
        viewModel.onViewCreated()
        // The !! throws if the layout lacks either id.
        view.findViewById<CallUsPhoneNumberView>(ViewIds.callPhoneNumberView)!!.setOnClickListener(::onCallClicked)
        view.findViewById<CallUsPhoneNumberView>(ViewIds.textPhoneNumberView)!!.setOnClickListener(::onTextClicked)
        observeViewModel()
    }

    private fun onCallClicked(view: View) {
        // The cast holds because only CallUsPhoneNumberView rows get this listener.
        viewModel.callPhoneNumber((view as CallUsPhoneNumberView).phoneNumber)
    }

    private fun onTextClicked(view: View) {
        viewModel.textPhoneNumber((view as CallUsPhoneNumberView).phoneNumber)
    }
}
