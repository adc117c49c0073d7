/*
 * Runs a non-cancelable security-question dialog that collects an answer and reports each outcome
 * through GuardianAssessmentCallbacks. After layout, the listener given to
 * ViewUtils.setTouchPointListener calls computeOffsets, which derives the animation distances from
 * the screen height, animates the title in and builds the question and assessing animator sets.
 * When the title animation ends, the result stored in the arguments goes to onAssessmentResult.
 * That method merges it into assessmentResult, refreshes the views and, two seconds later, plays
 * the question animation, with a one-second fallback that forces the views visible. Submitting
 * either consumes the last-attempt warning and requests a new question, or validates the answer,
 * plays the assessing animation and sends the answer. The shared handler and the lockoutShown and
 * showingWarning flags tie these steps together.
 */
package app.guardian;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.welveza.android.fragment.BaseDialogFragment;
import com.welveza.android.widget.Button;
import com.welveza.android.widget.EditText;
import com.welveza.android.widget.ImageView;
import com.welveza.android.widget.TextView;

import nz.co.dorrifen.one.R;
import app.databinding.common.RegexUtils;
import app.logging.AppLogger;
import watchers.SimpleTextWatcher;
import app.util.KeyboardUtils;
import app.util.ViewUtils;

import nz.co.dorrifen.one.model.GuardianAssessmentResult;
import nz.co.dorrifen.one.ui.widget.ErrorMessageWidget;

public class GuardianAssessmentDialogFragment
        extends BaseDialogFragment<GuardianAssessmentDialogFragment.GuardianAssessmentCallbacks>
        implements View.OnClickListener {

    private static final String TAG = "GuardianAssessmentDialogFragment";

    /**
     * The cancel button triggers onGuardianCancelled. A valid submit sends the current assessment
     * id and the trimmed answer to onAnswerQuestion. Acknowledging the warning triggers
     * onRequestNewQuestion. onResume calls onLoginComplete when shouldDismiss is set.
     */
    public interface GuardianAssessmentCallbacks {
        void onAnswerQuestion(String assessmentId, String answer);
        void onLoginComplete();
        void onRequestNewQuestion();
        void onGuardianCancelled();
    }

    /**
     * ARG_GAR is also the key used in the saved state, so onViewCreated can copy the saved result
     * straight back into the arguments. ARG_LAST_GAR seeds assessmentResult before the first
     * update.
     */
    private static final String ARG_GAR = "arg_gar";
    private static final String ARG_LAST_GAR = "arg_last_gar";
    private static final String ARG_FROM_FULL_LOGIN = "fromFullLogin";
    private static final String KEY_SHOULD_DISMISS = "SHOULD_DISMISS";

    /**
     * Both results are stored as Serializable. Marking the dialog non-cancelable stops back
     * presses and outside taps from closing it, so the cancel button, through its callback, is the
     * exit this class provides.
     */
    public static GuardianAssessmentDialogFragment newInstance(GuardianAssessmentResult gar,
                                                               boolean fromFullLogin,
                                                               GuardianAssessmentResult lastGar) {
        GuardianAssessmentDialogFragment dialog = new GuardianAssessmentDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_GAR, gar);
        bundle.putSerializable(ARG_LAST_GAR, lastGar);
        bundle.putBoolean(ARG_FROM_FULL_LOGIN, fromFullLogin);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Restored from saved state; when true, onResume reports onLoginComplete once and then clears
     * it.
     */
    private boolean shouldDismiss = false;

    /**
     * One dot per attempt; refreshViews marks the first (4 - attemptsRemaining) dots as used.
     */
    private ImageView attemptIndicators[] = new ImageView[4];
    private GuardianAssessmentResult assessmentResult;
    private AnimatorSet questionAnimator;
    private AnimatorSet assessingAnimator;
    private AnimatorSet runningAnimator;
    /**
     * Set in computeOffsets just before the animators are built; ObjectAnimator.ofFloat keeps the
     * values passed at build time, so later changes to these fields do not reach existing
     * animators.
     */
    private float bounceDistance;
    private float slideOffset;
    private float fadeOffset;
    private TextView attemptsView;
    private EditText answerInput;
    private Button submitButton;
    private ErrorMessageWidget errorWidget;
    /**
     * True once the last-attempt warning no longer needs showing, either because it was
     * acknowledged in onSubmit or because the first result already had two or fewer attempts.
     */
    private boolean lockoutShown;
    private View footerView;
    private View controlsContainer;
    private TextView questionView;
    private TextView titleView;
    /**
     * Created lazily on the main looper; it carries the delayed showQuestionView and
     * forceShowRunnable posts, and onDestroyView clears both.
     */
    private Handler handler;
    /**
     * True while two attempts remain and the warning is unacknowledged; it hides the answer input
     * during the question animation and turns the submit button into a help request.
     */
    private boolean showingWarning;

    @Override
    protected int layoutResId() {
        return R.layout.dialog_guardian_assessment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            shouldDismiss = savedInstanceState.getBoolean(KEY_SHOULD_DISMISS);
        }

        titleView = view.findViewById(R.id.title);

        attemptIndicators[0] = view.findViewById(R.id.attemptIndicator0);
        attemptIndicators[1] = view.findViewById(R.id.attemptIndicator1);
        attemptIndicators[2] = view.findViewById(R.id.attemptIndicator2);
        attemptIndicators[3] = view.findViewById(R.id.attemptIndicator3);

        questionView = view.findViewById(R.id.question);
        attemptsView = view.findViewById(R.id.attempts);
        answerInput = view.findViewById(R.id.answerInput);
        errorWidget = view.findViewById(R.id.error);
        footerView = view.findViewById(R.id.footer);
        controlsContainer = view.findViewById(R.id.controls_container);

        Button cancelButton = view.findViewById(R.id.cancelButton);
        submitButton = view.findViewById(R.id.submitButton);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Any edit to the answer hides the current validation error.
        answerInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                hideError();
            }
        });

        // The keyboard's Done action behaves like the submit button; returning false leaves the
        // action unconsumed so default IME handling still runs.
        answerInput.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) onClick(submitButton);
            return false;
        });

        // Copies the saved result back into the arguments, so readGarArgument, called when the
        // title animation ends, sees the latest merged result rather than the one from
        // newInstance.
        if (savedInstanceState != null) {
            getArgs().putSerializable(ARG_GAR, savedInstanceState.getSerializable(ARG_GAR));
        }

        // The offsets depend on the title's laid-out position, so they are computed in the
        // listener callback, which also starts the whole title and result flow. ADJUST_RESIZE
        // shrinks the window so the keyboard does not cover the answer field.
        ViewUtils.setTouchPointListener(view, this::computeOffsets);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View view) {

        // Taps are ignored while ViewUtils reports that interaction is not allowed; otherwise the
        // keyboard is hidden before either button is handled.
        if (!ViewUtils.isInteractionAllowed()) return;
        KeyboardUtils.hideKeyboard(answerInput);

        int id = view.getId();
        if (id == R.id.cancelButton) {
            callbacks.onGuardianCancelled();
        } else if (id == R.id.submitButton) {
            onSubmit();
        } else {
            AppLogger.logInfo(getClass().getSimpleName(), "Unknown button clicked " +
                getResources().getResourceName(id));
        }
    }

    @Override
    protected boolean usesCustomStyle() {
        return true;
    }

    /**
     * With exactly two attempts left and the warning unacknowledged, the button reads "request
     * help". Pressing it plays the assessing animation, marks the warning as seen, clears the
     * input and asks for a new question without sending an answer. Any other press validates the
     * typed answer first.
     */
    protected void onSubmit() {
        if (assessmentResult.attemptsRemaining == 2 && !lockoutShown) {
            showAssessingView();
            lockoutShown = true;
            answerInput.clearText();
            callbacks.onRequestNewQuestion();
        } else {
            String answer = answerInput.getText().toString();

            // The length check ignores spaces only: "a b" strips to "ab" (length 2) and is
            // rejected as too short, while "ab c" strips to "abc" (length 3) and moves on to the
            // alphanumeric check.
            int stripedWhiteSpacesLength = answer.replace(" ", "").length();
            if (stripedWhiteSpacesLength < 3) {
                showError(R.string.error_gao_answer_too_short);
            } else if (!RegexUtils.matchesAlphanumeric(answer)) {
                showError(R.string.error_gao_answer_invalid_characters);
            } else {
                showAssessingView();
                // Validation runs on the raw text, but the callback receives it trimmed of leading
                // and trailing whitespace.
                callbacks.onAnswerQuestion(assessmentResult.assessmentId, answerInput.getText().toString().trim());

                // The fragment manager can be null when the fragment is detached;
                // popBackStackImmediate runs synchronously.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStackImmediate();
                }
            }
        }
        // After lockoutShown changes, this switches the button back to "submit" and the question
        // text back from the warning; refreshViews does nothing unless the fragment is resumed.
        refreshViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldDismiss) {
            callbacks.onLoginComplete();
            shouldDismiss = false;
        }

    }

    @Override
    public void onPause() {
        if (runningAnimator != null && runningAnimator.isRunning()) {
            runningAnimator.cancel();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending post, so neither a delayed showQuestionView nor
        // forceShowRunnable touches the views after they are destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the merged result, which may differ from the one in the arguments. The double
        // negation writes back the original fromFullLogin flag.
        outState.putParcelable(ARG_GAR, assessmentResult);
        outState.putBoolean(ARG_FROM_FULL_LOGIN, !isNotFromFullLogin());
        outState.putBoolean(KEY_SHOULD_DISMISS, shouldDismiss);
        super.onSaveInstanceState(outState);
    }

    /**
     * Plays a 250 ms step that fades the title out and moves it down by fadeOffset, then a 400 ms
     * step in which the title returns and the footer and controls slide up. The answer, question
     * and attempts text start 100, 200 and 300 ms into that step. Dots 0 to 3 start at 400 to 700
     * ms, each bouncing up by bounceDistance and back. setDuration on showSet applies 400 ms to
     * every child, while each child keeps its own start delay.
     */
    private void buildQuestionAnimation() {

        AnimatorSet hideTitleSet = new AnimatorSet();
        hideTitleSet.playTogether(
            ObjectAnimator.ofFloat(titleView, View.ALPHA, 0),
            ObjectAnimator.ofFloat(titleView, View.TRANSLATION_Y, fadeOffset));
        hideTitleSet.setDuration(250);

        AnimatorSet answerSet = new AnimatorSet();
        answerSet.playTogether(
            ObjectAnimator.ofFloat(answerInput, View.ALPHA, 1),
            ObjectAnimator.ofFloat(answerInput, View.TRANSLATION_Y, slideOffset, 0));
        answerSet.setStartDelay(100);

        AnimatorSet questionSet = new AnimatorSet();
        questionSet.playTogether(
            ObjectAnimator.ofFloat(questionView, View.ALPHA, 1),
            ObjectAnimator.ofFloat(questionView, View.TRANSLATION_Y, slideOffset, 0));
        questionSet.setStartDelay(200);

        AnimatorSet textSet = new AnimatorSet();
        textSet.playTogether(
            ObjectAnimator.ofFloat(attemptsView, View.ALPHA, 1),
            ObjectAnimator.ofFloat(attemptsView, View.TRANSLATION_Y, slideOffset, 0));
        textSet.setStartDelay(300);

        AnimatorSet dot0Set = new AnimatorSet();
        dot0Set.playTogether(
            ObjectAnimator.ofFloat(attemptIndicators[0], View.ALPHA, 1),
            ObjectAnimator.ofFloat(attemptIndicators[0], View.TRANSLATION_Y, 0, -bounceDistance, 0));
        dot0Set.setStartDelay(400);

        AnimatorSet dot1Set = new AnimatorSet();
        dot1Set.playTogether(
            ObjectAnimator.ofFloat(attemptIndicators[1], View.ALPHA, 1),
            ObjectAnimator.ofFloat(attemptIndicators[1], View.TRANSLATION_Y, 0, -bounceDistance, 0));
        dot1Set.setStartDelay(500);

        AnimatorSet dot2Set = new AnimatorSet();
        dot2Set.playTogether(
            ObjectAnimator.ofFloat(attemptIndicators[2], View.ALPHA, 1),
            ObjectAnimator.ofFloat(attemptIndicators[2], View.TRANSLATION_Y, 0, -bounceDistance, 0));
        dot2Set.setStartDelay(600);

        AnimatorSet dot3Set = new AnimatorSet();
        dot3Set.playTogether(
            ObjectAnimator.ofFloat(attemptIndicators[3], View.ALPHA, 1),
            ObjectAnimator.ofFloat(attemptIndicators[3], View.TRANSLATION_Y, 0, -bounceDistance, 0));
        dot3Set.setStartDelay(700);

        AnimatorSet showSet = new AnimatorSet();
        showSet.playTogether(
            ObjectAnimator.ofFloat(titleView, View.TRANSLATION_Y, 0),
            ObjectAnimator.ofFloat(titleView, View.ALPHA, 1),

            ObjectAnimator.ofFloat(errorWidget, View.TRANSLATION_Y, slideOffset, 0),
            ObjectAnimator.ofFloat(footerView, View.TRANSLATION_Y, slideOffset, 0),
            ObjectAnimator.ofFloat(footerView, View.ALPHA, 1),

            ObjectAnimator.ofFloat(controlsContainer, View.TRANSLATION_Y, 0),
            ObjectAnimator.ofFloat(controlsContainer, View.ALPHA, 1),
            answerSet,
            questionSet,
            textSet,
            dot0Set,
            dot1Set,
            dot2Set,
            dot3Set);
        showSet.setDuration(400);

        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Resets each view to its start state before making it visible, so views whose
                // animators are delayed do not flash at full opacity. The title text and icon swap
                // here, while the title is already hidden by the first step.
                controlsContainer.setTranslationY(slideOffset);
                errorWidget.setAlpha(1);
                controlsContainer.setAlpha(0);
                answerInput.setAlpha(0);
                questionView.setAlpha(0);
                attemptsView.setAlpha(0);

                for (ImageView dot : attemptIndicators) dot.setAlpha(0);

                controlsContainer.setVisibility(View.VISIBLE);
                // While the warning shows, the answer field stays hidden, so only the last-attempt
                // message and the help button appear.
                answerInput.setVisibility(showingWarning ? View.INVISIBLE : View.VISIBLE);
                questionView.setVisibility(View.VISIBLE);
                attemptsView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);

                titleView.setText(R.string.gao_title);
                ViewUtils.setLeftDrawable(titleView, R.drawable.icon_good_to_know);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                AppLogger.logDebug(TAG, "onAnimationCancel");
            }

            // Formats a view's alpha, translation and visibility for the end-of-animation log.
            private String describeView(View view) {
                return String.format(
                    "(alpha=%f, y=%f, visibility=%d)",
                    view.getAlpha(),
                    view.getTranslationY(),
                    view.getVisibility());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Logs where the main views actually ended up, to check whether the animation left
                // them visible.
                AppLogger.logFormatted(
                    TAG,
                    "onAnimationEnd, visibility check, controlsContainer=%s, answerView=%s, questionView=%s",
                    describeView(controlsContainer),
                    describeView(answerInput),
                    describeView(questionView));
            }
        });

        questionAnimator = new AnimatorSet();
        questionAnimator.playSequentially(hideTitleSet, showSet);
    }

    /**
     * playTogether starts every slide-down and fade-out at once. The later playSequentially call
     * adds showQuestionSet to run after titleHideAnimator finishes, so the title reappears with
     * the assessing text once it has moved down. No duration is set, so the animator default
     * applies.
     */
    private void buildAssessingAnimation() {

        AnimatorSet showQuestionSet = new AnimatorSet();
        showQuestionSet.playTogether(
            ObjectAnimator.ofFloat(titleView, View.ALPHA, 1),
            ObjectAnimator.ofFloat(titleView, View.TRANSLATION_Y, 0));

        showQuestionSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                titleView.setText(R.string.gao_assessing_title);
                // Clears the title's icon; the question animation sets it again when it starts.
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        ObjectAnimator titleHideAnimator = ObjectAnimator.ofFloat(titleView, View.TRANSLATION_Y, fadeOffset);

        assessingAnimator = new AnimatorSet();
        assessingAnimator.playTogether(
            titleHideAnimator,
            ObjectAnimator.ofFloat(controlsContainer, View.TRANSLATION_Y, slideOffset),
            ObjectAnimator.ofFloat(footerView, View.TRANSLATION_Y, slideOffset),
            ObjectAnimator.ofFloat(attemptsView, View.TRANSLATION_Y, slideOffset),
            ObjectAnimator.ofFloat(questionView, View.TRANSLATION_Y, slideOffset),
            ObjectAnimator.ofFloat(errorWidget, View.TRANSLATION_Y, slideOffset),
            ObjectAnimator.ofFloat(answerInput, View.TRANSLATION_Y, slideOffset),
            ObjectAnimator.ofFloat(titleView, View.ALPHA, 0),
            ObjectAnimator.ofFloat(controlsContainer, View.ALPHA, 0),
            ObjectAnimator.ofFloat(footerView, View.ALPHA, 0),
            ObjectAnimator.ofFloat(attemptsView, View.ALPHA, 0),
            ObjectAnimator.ofFloat(questionView, View.ALPHA, 0),
            ObjectAnimator.ofFloat(errorWidget, View.ALPHA, 0),
            ObjectAnimator.ofFloat(answerInput, View.ALPHA, 0));

        assessingAnimator.playSequentially(titleHideAnimator, showQuestionSet);
    }

    /**
     * Returns null when the arguments hold no result under ARG_GAR.
     */
    private GuardianAssessmentResult readGarArgument() {
        return (GuardianAssessmentResult) getArgs().getSerializable(ARG_GAR);
    }

    /**
     * A missing flag reads as false, so this returns true.
     */
    private boolean isNotFromFullLogin() {
        return !getArgs().getBoolean(ARG_FROM_FULL_LOGIN);
    }

    private void hideError() {
        errorWidget.setVisibility(View.GONE);
    }

    /**
     * Starts the title fadeOffset below its place and slides and fades it in over 250 ms. Its end
     * listener feeds the stored result, if any, to onAssessmentResult, which drives the rest of
     * the flow.
     */
    private void animateInTitle() {
        titleView.setTranslationY(fadeOffset);

        AnimatorSet showSet = new AnimatorSet();
        showSet.playTogether(
            ObjectAnimator.ofFloat(titleView, View.ALPHA, 1),
            ObjectAnimator.ofFloat(titleView, View.TRANSLATION_Y, 0));
        showSet.setDuration(250);

        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                GuardianAssessmentResult gar = readGarArgument();

                if (gar != null) {
                    onAssessmentResult(gar);
                }
            }
        });

        showSet.start();
    }

    /**
     * For example, a 2000 px screen height gives maxHeight 500; a title at y = 100 with height 60
     * gives slideOffset 340, fadeOffset about 113.3 and bounceDistance about 56.7. A title whose
     * bottom sits below a quarter of the screen gives negative offsets, so the slides run upward
     * instead.
     */
    private void computeOffsets(Point point) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int maxHeight = displaymetrics.heightPixels / 4;
        slideOffset = maxHeight - (titleView.getY() + titleView.getHeight());
        fadeOffset = slideOffset / 3;
        bounceDistance = slideOffset / 6;

        // The title animation's end listener runs only after its 250 ms, so both animator sets
        // built on the next line exist before onAssessmentResult can lead to them being started.
        animateInTitle();
        startIntroAnimations();
    }

    private void startIntroAnimations() {
        buildQuestionAnimation();
        buildAssessingAnimation();
    }

    /**
     * Expects handler to exist already. Cancelling the pending fallback stops it from forcing the
     * question views back into view while the assessing animation hides them.
     */
    private void showAssessingView() {
        AppLogger.logDebug(TAG, "showAssessingView");
        handler.removeCallbacks(forceShowRunnable);
        assessingAnimator.start();
    }

    // Shows the question views directly in case the question animation has not done so
    private Runnable forceShowRunnable = new Runnable() {

        // Puts every question view at rest: no translation, full opacity, visible. This includes
        // the answer field even when the warning hid it.
        private void forceShowViews() {
            AppLogger.logDebug(TAG, "forceShowViews");
            makeVisible(titleView);
            makeVisible(controlsContainer);
            makeVisible(answerInput);
            makeVisible(questionView);
            makeVisible(attemptsView);

            for (View dot : attemptIndicators) {
                makeVisible(dot);
            }

            makeVisible(footerView);
        }

        private void makeVisible(View view) {
            view.setTranslationY(0);
            view.setAlpha(1);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void run() {
            forceShowViews();
        }
    };

    /**
     * Removing the runnable before posting it keeps only one fallback pending, even when this
     * method runs more than once.
     */
    private void showQuestionView() {

        AppLogger.logDebug(TAG, "showQuestionView");

        if (handler == null) {
            handler = new Handler();
        }

        handler.removeCallbacks(forceShowRunnable);
        handler.postDelayed(forceShowRunnable, 1000);

        questionAnimator.start();
    }

    private void showError(int stringId) {
        errorWidget.setText(stringId);
        errorWidget.setVisibility(View.VISIBLE);
    }

    /**
     * When an established result exists and the new one lacks an assessment id, the current id and
     * question are kept, and only the help text, remaining attempts and reason are taken from the
     * new result. Otherwise the new result replaces the old one.
     */
    private void updateAssessmentResult(GuardianAssessmentResult gar) {
        boolean isFirstLoad = (assessmentResult == null);

        if (!isFirstLoad &&
            gar.assessmentId == null &&
            assessmentResult.assessmentId != null) {

            assessmentResult = new GuardianAssessmentResult(
                assessmentResult.assessmentId,
                assessmentResult.question,
                gar.helpText,
                gar.attemptsRemaining,
                gar.reason);
        } else {
            assessmentResult = gar;
        }

        // check for lockout
        if (isFirstLoad && gar != null) {
            lockoutShown = (assessmentResult.attemptsRemaining <= 2);
        }

        refreshViews();
    }

    /**
     * Returns early unless the fragment is resumed, so an update that arrives earlier shows only
     * on a later call.
     */
    private void refreshViews() {
        if (!isResumed()) return;

        int attempts = assessmentResult.attemptsRemaining;
        // With 4 dots and 1 attempt left, 4 - 1 = 3 > i for i = 0, 1 and 2, so three dots show as
        // used and the last as remaining; with 4 attempts left, none are used.
        for (int i = 0; i < attemptIndicators.length; i++) {
            attemptIndicators[i].setImageResource(
                attemptIndicators.length - attempts > i
                ? R.drawable.dot_used
                : R.drawable.dot_remaining);
        }

        showingWarning = (attempts == 2 && !lockoutShown);
        submitButton.setText(showingWarning ? R.string.request_help : R.string.submit);

        if (showingWarning) {
            questionView.setText(getString(R.string.gao_last_attempt_message));
        } else {
            // TODO: should we display empty message if question is null?
            if (assessmentResult.question != null) {
                questionView.setText(assessmentResult.question);
            }
        }

        answerInput.setHint(assessmentResult.helpText);

        // The plural resource picks its form from the attempt count and also formats that count
        // into the text.
        attemptsView.setText(getResources().getQuantityString(R.plurals.joint_attempts_many, attempts, attempts));
    }


    /**
     * Seeding from ARG_LAST_GAR makes the update that follows a non-first load, which enables the
     * id merge and skips the up-front lockout check. Each call posts another showQuestionView two
     * seconds later without removing earlier posts.
     */
    public void onAssessmentResult(GuardianAssessmentResult gar) {
        if (assessmentResult == null) {
            assessmentResult = (GuardianAssessmentResult) getArgs().getSerializable(ARG_LAST_GAR);
        }

        updateAssessmentResult(gar);

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(this::showQuestionView, 2000);
    }
}
