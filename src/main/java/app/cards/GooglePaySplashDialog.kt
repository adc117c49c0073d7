/*
 * Shows a frameless, full-screen dialog fragment from its own layout, with two tappable views. The
 * close button only dismisses the dialog. The manage-cards area asks the router to navigate from
 * this splash's route to the manage-cards route, then dismisses.
 */
package app.cards

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import nz.co.dorrifen.one.R
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import nz.co.dorrifen.one.infrastructure.routing.Router

/**
 * Full screen dialog showing the Google Pay splash.
 * Lets the user close it or go on to Manage Cards.
 */
class GooglePaySplashDialog : HiltBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): GooglePaySplashDialog = GooglePaySplashDialog()
    }

    @Inject
    lateinit var router: Router

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the frameless full-screen theme is in place before the dialog window
        // is created.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar_Fullscreen)
    }

    private fun bindClickListeners() {
        (findView(R.id.googlePaySplashCloseButton) as MaterialButton).setOnClickListener(::onCloseClick)
        (findView(R.id.googlePaySplashManageCardsLayout) as RelativeLayout).setOnClickListener(::onGooglePayClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onGooglePayClick(view: View) {
        // Navigation is requested before dismiss(), so the dialog closes only after the route
        // change has been asked for.
        router.navigate("native/googlePaySplash", "native/managecards")
        dismiss()
    }

    protected override fun layoutResId() = R.layout.dialog_google_pay_splash

    protected override fun isDialogCancelable() = false
}
