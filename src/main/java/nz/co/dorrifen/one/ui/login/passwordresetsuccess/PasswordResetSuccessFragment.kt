/*
 * Shows the screen that confirms a password reset and turns its two buttons into view-model
 * events. One event opens a help bottom sheet, and the other hands control to the host through
 * Callbacks.onContinue. In onViewCreated the view model is created first, then the buttons and
 * observers are wired, and only after that is viewModel.onViewCreated called.
 */
package nz.co.dorrifen.one.ui.login.passwordresetsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.passwordreset.HiltPasswordResetSuccessBase as BaseHiltPasswordResetSuccessFragment
import app.passwordreset.PasswordResetViewModel as PasswordResetSuccessViewModel
import nz.co.dorrifen.one.R
import viewmodel.ViewModelFactory
import javax.inject.Inject
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpBottomFragment
import banking.navigation.BackPressHandler

class PasswordResetSuccessFragment : BaseHiltPasswordResetSuccessFragment<PasswordResetSuccessFragment.Callbacks>(), BackPressHandler {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: PasswordResetSuccessViewModel

    interface Callbacks : ContainerCallbacks {
        fun onContinue()
    }


    companion object {
        @JvmStatic
        fun newInstance() = PasswordResetSuccessFragment()
    }

    override fun getTitle(): String = getString(R.string.password_reset_success_title)

    override fun getBackStackRef(): String? = "PASSWORD_RESET_SUCCESS"

    // The layout is inflated directly in onCreateView
    override fun layoutResId(): Int = 0

    /**
     * The shared container layout is inflated first, and the success content is then added into
     * its content_container. The content is inflated with attachToRoot false, so container
     * supplies only its layout params. The content is then added by hand to the inner view group
     * rather than to the outer container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main_container, container, false)
        val contentContainer = view.findViewById<ViewGroup>(R.id.content_container)!!
        inflater.inflate(R.layout.fragment_password_reset_success, container, false).also {
            contentContainer.addView(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the navigation icon removes the toolbar's up button on this screen, which
        // leaves the back key handled through onBackPressed.
        toolbar?.navigationIcon = null
        viewModel = ViewModelProvider(this, viewModelFactory).get(PasswordResetSuccessViewModel::class.java)

        // The primary button triggers the help flow and the secondary button triggers continuing
        // to login; each only notifies the view model, which decides whether to emit the matching
        // event.
        view.findViewById<Button>(R.id.primary_button)!!.setOnClickListener { viewModel.onNeedHelpClicked() }
        view.findViewById<Button>(R.id.secondary_button)!!.setOnClickListener { viewModel.onLoginClicked() }

        // Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed.
        // They are not stacked on top of older ones if the view is recreated.
        viewModel.needHelpEvent.observe(viewLifecycleOwner, Observer {
            NeedHelpBottomFragment.newCustomerDetailsInstance()
                .show(childFragmentManager, "NEED_HELP_DIALOG")
        })
        viewModel.loginEvent.observe(viewLifecycleOwner, Observer {
            callbacks.onContinue()
        })
        viewModel.onViewCreated()
    }


    /**
     * Returning true consumes the back press, so the default back-stack handling does not run;
     * what happens next is left to the view model's dismissSuccess.
     */
    override fun onBackPressed(): Boolean {
        viewModel.dismissSuccess()
        return true
    }
}
