package nz.co.dorrifen.one.transfer.authorise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.AuthorisePaymentBinding
import verification.TransferVerificationListener
import viewmodel.ViewModelFactory

/**
 * This DialogFragment displays when the user needs to answer an otv or kba question.
 */
class AuthorisePaymentFragment : BaseAuthorisePaymentFragment() {

  lateinit var viewModelFactory: ViewModelFactory
  private lateinit var viewModel: AuthorisePaymentViewModel
  private lateinit var binding: AuthorisePaymentBinding
  private var challengeCallbacks: TransferVerificationListener? = null

  /**
   * Held only in this field and not in the arguments, so a re-created dialog has none until set
   * again. When null, outcomes are dropped but the dialog still dismisses.
   */
  fun setChallengeCallbacks(challengeCallbacks: TransferVerificationListener) {
    this.challengeCallbacks = challengeCallbacks
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Throws if shown without a target. Scoping the ViewModel to the target shares it with the
    // opening fragment.
    val targetFragment = requireNotNull(targetFragment)
    viewModel = ViewModelProvider(targetFragment, viewModelFactory).get(AuthorisePaymentViewModel::class.java)
    // A missing "remaining_attempts" reads back as null, so the view model starts from its
    // full count; a missing payload is null too.
    viewModel.configure(
      isRecurring = requireArguments().getBoolean("is_kba"),
      attemptsRemaining = requireArguments().get("remaining_attempts") as Int?,
      otvPaymentType = requireArguments().getString("otv_code_request_payload")
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = AuthorisePaymentBinding.inflate(inflater, container, false)
    binding.setViewModel(viewModel)
    // Lets LiveData bound in the layout update the views.
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Set in onStart because the dialog window exists by then: full width, height wrapping the
    // content.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog?.setTitle(nz.co.dorrifen.one.R.string.authorise_payment_title)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.kbaMode.observe(viewLifecycleOwner) {
      // Show the hide password button in KBA mode
      binding.passwordLayout.isPasswordVisibilityToggleEnabled = it!!;
    }

    // A null or blank answer is reported as a cancel, not an answer.
    viewModel.submitEvent.observe(viewLifecycleOwner) {
      // If answer null or blank indicate to calling activity we have cancelled.
      val answered = viewModel.answer.value.isNullOrBlank()

      if (answered) {
        challengeCallbacks?.onCancel()
      } else {
        if (viewModel.isRecurring) {
          // This is a KBA question, return the question id and the answer.
          challengeCallbacks?.submitKbaAnswer(viewModel.questionId!!, viewModel.answer.value!!)
        } else {
          // Return the OTV answer and the remaining attempts to the calling activity
          challengeCallbacks?.submitOneTimeCode(viewModel.answer.value!!, viewModel.attemptsRemaining.value!!)
        }
      }

      // Dismissed after every outcome, including cancel.
      dismiss()
    }
  }

  companion object {
    /**
     * Shows the KBA or OTV authorisation fragment and returns an instance of the dialog
     */
    fun showAuthorisePaymentDialog(fragmentManager: FragmentManager, targetFragment: Fragment, isKba: Boolean, remainingAttempts: Int?, otvCodeRequestPayload: String?): AuthorisePaymentFragment {
      val frag = AuthorisePaymentFragment()
      frag.setStyle(DialogFragment.STYLE_NORMAL, nz.co.dorrifen.one.R.style.AppTheme_VerticalMargins)
      // onCreate requires this target and fails without it.
      frag.setTargetFragment(targetFragment, 0)

      Bundle().apply {
        putBoolean("is_kba", isKba)
        // Null attempts leave the key out rather than storing a value.
        remainingAttempts?.let { putInt("remaining_attempts", it) }
        otvCodeRequestPayload?.let{ putString("otv_code_request_payload", it) }
        frag.arguments = this
      }

      frag.show(fragmentManager, "AuthorisePaymentFragment")
      return frag
    }
  }
}
