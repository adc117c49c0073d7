/*
 * Shows a spinning loading icon in a dialog that the user cannot dismiss, sharing the
 * temporary-password view model with its parent fragment. Once the view is created, the animation
 * starts and the view model is told that the loading state is visible.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.ViewModelProvider
import app.binding.ResetPasswordTempPasswordBinding
import nz.co.dorrifen.one.R
import viewmodel.ViewModelFactory

class TempPasswordLoadingFragment : ResetPasswordDialogBase() {

    /**
     * This must be set before onCreateView, which reads it.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: ResetPasswordTempPasswordViewModel

    private lateinit var binding: ResetPasswordTempPasswordBinding

    override fun getTheme() = R.style.PopupDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ResetPasswordTempPasswordBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(ResetPasswordTempPasswordViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadingAnimation()
        viewModel.onLoadingShown()
    }

    private fun startLoadingAnimation() {
        isCancelable = false
        // The animation pivots at half the icon's own width and height, so it spins about its
        // centre. With 1000 ms, a linear interpolator and infinite repeats, it turns once per
        // second at a constant speed.
        val animation = RotateAnimation(
                0.0f, 359.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 1000L
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        binding.icon.startAnimation(animation)
    }

    companion object {
        fun newInstance() = TempPasswordLoadingFragment()
    }
}
