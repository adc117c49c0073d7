/*
 * Binds the feedback form's widgets to FeedbackViewModel in both directions. Each edit or tap is
 * written into the view model's live values, and observers push those values back into the
 * widgets. The observers also show the field errors and loading state, and turn send and e-mail
 * events into dialogs. The view model is built in onCreate, before onViewCreated wires anything to
 * it. The e-mail on file is requested only on a fresh start, and the view model's onCancel runs
 * only when the fragment is removed.
 */
package nz.co.dorrifen.one.contactcentre.feedback

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import feedback.inject.BaseFeedbackFragment
import feedbackmodel.FeedbackFailure
import feedbackmodel.FeedbackSendingSuccess
import feedbackmodel.FeedbackWarning
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ui.ErrorDialogs
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import viewmodel.ViewModelFactory

/**
 * The feedback form: a category, a comment, the e-mail the bank has on file and whether to call
 * back; sending reports success or a warning.
 */
class FeedbackFragment : BaseFeedbackFragment<ContainerCallbacks>() {

    /**
     * Must be set before onCreate, because the view model is built from it there. A lateinit read
     * before that throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: FeedbackViewModel

    override fun layoutResId(): Int = R.layout.fragment_feedback

    override fun getBackStackRef(): String = "FEEDBACK"

    override fun getTitle(): String = getString(R.string.feedback_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its values outlive a configuration
        // change.
        viewModel = ViewModelProvider(this, viewModelFactory)[FeedbackViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = view.findViewById<RadioGroup>(R.id.feedback_options)!!
        val comment = view.findViewById<EditText>(R.id.feedback_comment)!!
        val email = view.findViewById<EditText>(R.id.feedback_email)!!
        val callBack = view.findViewById<CompoundButton>(R.id.feedback_call_back)!!
        val categoryError = view.findViewById<TextView>(R.id.feedback_category_error)!!
        val commentError = view.findViewById<TextView>(R.id.feedback_comment_error)!!

        options.setOnCheckedChangeListener { _, checkedId -> viewModel.selectedOption.value = checkedId }
        comment.doAfterTextChanged { viewModel.feedbackText.value = it.toString() }
        email.doAfterTextChanged { viewModel.email.value = it.toString() }
        callBack.setOnCheckedChangeListener { _, checked -> viewModel.requireResponseSwitch.value = checked }
        view.findViewById<Button>(R.id.feedback_send)!!.setOnClickListener { viewModel.send() }

        // Only a value of 0 is pushed back, and it clears the selection. Other ids are not
        // re-checked in the group.
        viewModel.selectedOption.observe(viewLifecycleOwner) { if (it == 0) options.clearCheck() }
        // The comparison breaks a loop. Without it, setText would fire doAfterTextChanged, write
        // the same text back and reset the cursor.
        viewModel.feedbackText.observe(viewLifecycleOwner) { if (comment.text.toString() != it) comment.setText(it) }
        viewModel.email.observe(viewLifecycleOwner) { if (email.text.toString() != it) email.setText(it) }
        viewModel.requireResponseSwitch.observe(viewLifecycleOwner) { callBack.isChecked = it }
        viewModel.validationFailed.observe(viewLifecycleOwner) { categoryError.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.errorMessageId.observe(viewLifecycleOwner) {
            // 0 means no message. Any other value is a string resource shown under the comment
            // field.
            commentError.visibility = if (it != 0) View.VISIBLE else View.GONE
            if (it != 0) commentError.setText(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) { if (it) showLoading() else hideLoading() }
        viewModel.sendEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                FeedbackSendingSuccess -> message(R.string.feedback_sent_title, R.string.feedback_sent_message)
                FeedbackWarning -> message(R.string.feedback_warning_title, R.string.feedback_warning_message)
                is FeedbackFailure -> ErrorDialogs.showServiceError(requireContext(), parentFragmentManager, event.error)
            }
        }
        // On this stream, a FeedbackWarning offers to add an e-mail address. The positive button
        // tells the view model and focuses the e-mail field; the negative button cancels.
        viewModel.emailEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                FeedbackWarning -> AlertDialog.Builder(requireContext())
                    .setTitle(R.string.feedback_no_email_title)
                    .setMessage(R.string.feedback_no_email_message)
                    .setPositiveButton(R.string.feedback_no_email_add) { _, _ ->
                        viewModel.onNoEmailAdd()
                        email.requestFocus()
                    }
                    .setNegativeButton(R.string.feedback_no_email_cancel) { _, _ -> viewModel.onNoEmailCancel() }
                    .show()
                is FeedbackFailure -> ErrorDialogs.showServiceError(requireContext(), parentFragmentManager, event.error)
                // A success on this stream shows nothing.
                FeedbackSendingSuccess -> Unit
            }
        }
        // Skipped when state is being restored, so a recreated view does not fetch the address
        // again.
        if (savedInstanceState == null) {
            viewModel.loadUserEmailAddress()
        }
    }

    override fun onDestroy() {
        // isRemoving is true only when the fragment is leaving for good, not on a configuration
        // change.
        if (isRemoving) {
            viewModel.onCancel()
        }
        super.onDestroy()
    }

    /**
     * A plain dialog whose OK button, having a null listener, just closes it.
     */
    private fun message(title: Int, message: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
