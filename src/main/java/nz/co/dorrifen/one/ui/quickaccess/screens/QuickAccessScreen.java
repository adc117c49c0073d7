/*
 * Base fragment for quick-access screens. It shows a collapsing app bar with a background image,
 * header text, a toolbar, an error-message area and a ViewStub that each subclass fills with its
 * own content layout. An ImageChooseMode shows or hides the image overlays, dims the header text,
 * decides whether touches are passed through, swallowed or sent to the image, and stops messages
 * outside IDLE. The image URI and mode are stored in fields, written to the saved-state Bundle and
 * applied to views only when the views exist. onViewCreated finds the views and applies every
 * stored value. A LocalBroadcastManager receiver is registered from onResume to onPause and
 * forwards resume events to onLifeCycleEvent.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.lifecycle.LifecycleReceiver;
import app.resources.DimenResources;
import app.resources.LayoutIds;
import app.resources.ResourceIdsExtra;
import app.resources.ViewIds;
import app.ui.FragmentAnimations;

import com.welveza.android.widget.LinearLayout;
import com.welveza.android.widget.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import util.Charsets;
import utils.ObjectUtils;
import util.ViewUtils;
import utils.ViewUtils.ViewClickListener;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.ui.base.BaseFragment;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;
import nz.co.dorrifen.one.ui.quickaccess.ImageChooseMode;
import nz.co.dorrifen.one.ui.widget.AccountBackgroundImageView;
import nz.co.dorrifen.one.ui.widget.ErrorMessageWidget;
import nz.co.dorrifen.one.ui.widget.PromoBanner;
import nz.co.dorrifen.one.ui.widget.PromoBannerWrapperWidget;
import nz.co.dorrifen.one.ui.widget.TouchHelperCoordinatorLayout;
import nz.co.dorrifen.one.ui.widget.DorrifenToolbar;

import android.animation.AnimatorListenerAdapter;

public abstract class QuickAccessScreen<T extends QuickAccessScreen.ScreenCallbacks> extends BaseFragment<T> implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Implemented by the host. The toolbar's navigation click calls onNavigateUp, and
     * QuickAccessListScreen calls onSessionExpired after a load.
     */
    public interface ScreenCallbacks {
        String getScreenTitle();
        void onNavigateUp();
        void onSessionExpired();
        void onRetry();
        void requestAuthenticatedAction(AuthenticatedAction action, LoginAnimateType animateType, Rect fromBounds);
        FragmentManager getScreenFragmentManager();
    }

    protected DorrifenToolbar toolbar;
    private TextView headerText;
    private ErrorMessageWidget errorMessage;

    protected LinearLayout container;
    protected MaterialButton actionButton;
    protected View mainContent;
    protected PromoBanner promoBanner;

    /**
     * Survives without a view and is restored from saved state. showMessage, dispatchImageTouch
     * and the toolbar fade in QuickAccessListScreen all read it.
     */
    protected ImageChooseMode chooseMode = ImageChooseMode.IDLE;

    protected View stubView;
    protected AppBarLayout appBar;
    protected CollapsingToolbarLayout collapsingToolbar;
    /**
     * The latest app-bar offset: 0 when fully expanded and negative as the bar collapses.
     */
    protected int verticalOffset;

    private Uri imageUri;
    private AnimatorSet messageAnimator;
    private CharSequence title;
    private CharSequence subtitle;

    private AccountBackgroundImageView backgroundImage;
    private View croppingOverlay;
    private View chooseOverlay;
    /**
     * Forwards only the resumed event. It is registered in onResume and removed in onPause, so it
     * only receives broadcasts while the screen is resumed.
     */
    private final LifecycleReceiver lifeCycleReceiver = new LifecycleReceiver() {
        @Override
        protected void onResumed() {
            super.onResumed();
            onLifeCycleEvent();
        }
    };

    abstract protected int getMenuResId();
    abstract protected boolean onMenuItemClick(MenuItem item);
    abstract protected int getContentLayoutResId();

    /**
     * Unlike setChooseMode, this always reapplies, which onViewCreated needs in order to push the
     * stored mode onto fresh views. Dragging is enabled only in CROPPING, and the choose overlay
     * shows in both non-IDLE modes. The error message is hidden on every call, including a switch
     * back to IDLE.
     */
    public void applyChooseMode(ImageChooseMode mode) {
        chooseMode = mode;

        // Apply mode
        if (backgroundImage != null) {
            backgroundImage.setEnableDragging(mode == ImageChooseMode.CROPPING);
        }
        if (croppingOverlay != null) {
            ViewUtils.setVisible(mode == ImageChooseMode.CROPPING, croppingOverlay);
        }
        if (chooseOverlay != null) {
            ViewUtils.setVisible(mode != ImageChooseMode.IDLE, chooseOverlay);
        }
        if (headerText != null) {
            headerText.setAlpha(mode == ImageChooseMode.IDLE ? 1.0f : 0.5f);
        }
        if (errorMessage != null) {
            ViewUtils.setVisible(false, errorMessage);
        }
    }
    
    /**
     * The return value tells the touch layout whether the event was consumed; dispatchImageTouch
     * decides.
     */
    private boolean handleTouch(View eventSource, MotionEvent ev) {
        return dispatchImageTouch(ev);
    }

    /**
     * A positive value is a string resource id. The message fades in over 250 ms while the main
     * content is hidden, stays for 5000 ms, then fades out over 250 ms and the content comes back.
     * Zero or less cancels any animation and shows the content at once. Nothing happens outside
     * IDLE.
     */
    protected void showMessage(int message) {
        if (chooseMode == ImageChooseMode.IDLE) {
            if (message > 0) {
                errorMessage.setText(message);

                // Cancelling the previous set stops two messages from running their fades over
                // each other.
                if (messageAnimator != null) {
                    messageAnimator.cancel();
                }
                messageAnimator = new AnimatorSet();

                Animator failIn = ObjectAnimator.ofFloat(errorMessage, "alpha", 0, 1).setDuration(250);
                failIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Visibility switches when the fade starts, so the message is shown at
                        // alpha 0 as the content is removed.
                        getErrorMessageWidget(QuickAccessScreen.this).setVisibility(View.VISIBLE);
                        mainContent.setVisibility(View.GONE);
                    }
                });

                Animator failOut = ObjectAnimator.ofFloat(errorMessage, "alpha", 1, 0).setDuration(250);
                failOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (getErrorMessageWidget(QuickAccessScreen.this) != null)
                            getErrorMessageWidget(QuickAccessScreen.this).setVisibility(View.GONE);
                        if (mainContent != null)
                            mainContent.setVisibility(View.VISIBLE);
                    }
                });
                // The delay counts from the end of failIn, because playSequentially starts failOut
                // only after failIn finishes.
                failOut.setStartDelay(5000);

                messageAnimator.playSequentially(failIn, failOut);
                messageAnimator.start();

            } else {
                if (messageAnimator != null) {
                    messageAnimator.cancel();
                }
                if (errorMessage != null) {
                    errorMessage.setVisibility(View.GONE);
                }
                if (mainContent != null) {
                    mainContent.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onLifeCycleEvent(){

    }

    /**
     * Does nothing when the mode is unchanged; applyChooseMode forces a reapply.
     */
    public void setChooseMode(final ImageChooseMode mode) {
        if (chooseMode != mode) {
            applyChooseMode(mode);
        }
    }

    private void applyImageUri() {
        if (backgroundImage != null) {
            backgroundImage.setImageUri(imageUri);
        }
    }

    private void updateHeaderText() {
        if (headerText != null) {
            // Title and subtitle are joined with a newline. When there is a subtitle, it is also
            // passed to setTextWithFont with subtitleFont.
            headerText.setText(Charsets.join("\n", true, false, title, subtitle));
            if(subtitle!=null) {
                headerText.setTextWithFont(subtitle.toString(), ResourceIdsExtra.subtitleFont, false);
            }
        }
    }

    /**
     * Fired when content is ready.
     */
    protected void onContentReady() {
    }

    /**
     * Stores the URI even without a view; onViewCreated applies it later.
     */
    public final void setImageUri(final Uri imageUri) {
        this.imageUri = imageUri;
        applyImageUri();
    }

    public void setCustomImageUsed(boolean flag) {
        if (backgroundImage != null) {
            backgroundImage.setUsingCustomImage(flag);
        }
    }

    public final void setHeaderText(CharSequence title, CharSequence subtitle) {
        // Skips the view update when both values equal the stored ones.
        if (!ObjectUtils.equals(this.title, title) || !ObjectUtils.equals(this.subtitle, subtitle)) {
            this.title = title;
            this.subtitle = subtitle;
            updateHeaderText();
        }
    }

    @Override
    protected final int layoutResId() {
        // Final, so every screen shares this outer layout and supplies only its inner content
        // through getContentLayoutResId.
        return LayoutIds.quickAccessScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated screen restores its own URI and mode. A new one takes the session's image
        // URI and starts in IDLE.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("state_image_uri");
            chooseMode = (ImageChooseMode) savedInstanceState.getSerializable("state_edit_mode");

        } else {
            imageUri = App.getInstance().getSession().getImageUri();
        }
    }
    
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Fragment parent = getParentFragment(); 

        // When isRemovingFragment reports true, a fade animation built from the parent replaces
        // the default animation.
        if (FragmentAnimations.isRemovingFragment(enter, parent)){
            return FragmentAnimations.createFadeAnimation(parent);
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only stores the offset; subclasses call super first and then react to it.
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(lifeCycleReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(lifeCycleReceiver, new IntentFilter("life_cycle_broad_cast"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state_image_uri", imageUri);
        outState.putSerializable("state_edit_mode", chooseMode);
    }

    @Override
    public void onStart() {
        super.onStart();
        Uri imageUri = App.getInstance().getSession().getImageUri();
        // Picks up an image changed in the session while the screen was stopped, but never
        // replaces the image while choosing or cropping.
        if (chooseMode == ImageChooseMode.IDLE && !ObjectUtils.equals(imageUri, this.imageUri)) {
            setImageUri(imageUri);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(ViewIds.toolbar);
        headerText = view.findViewById(ViewIds.headerText);
        errorMessage = view.findViewById(ViewIds.errorMessage);

        container = view.findViewById(ViewIds.container);
        actionButton = view.findViewById(ViewIds.actionButton);
        mainContent = view.findViewById(ViewIds.mainContent);
        promoBanner =  ((PromoBannerWrapperWidget)view.findViewById(ViewIds.promoBannerWrapper)).promoBanner;

        ViewStub contentStub = view.findViewById(ViewIds.contentStub);
        appBar = view.findViewById(ViewIds.appBar);
        collapsingToolbar = view.findViewById(ViewIds.collapsingToolbar);

        backgroundImage = view.findViewById(ViewIds.backgroundImage);
        croppingOverlay = view.findViewById(ViewIds.croppingOverlay);
        chooseOverlay = view.findViewById(ViewIds.chooseOverlay);

        TouchHelperCoordinatorLayout root = view.findViewById(ViewIds.touchLayout);

        // Reads the theme's actionBarSize with -1 as the default. If the attribute is missing, the
        // toolbar keeps its layout height.
        int[] attrs = { android.R.attr.actionBarSize };
        TypedArray types = getActivity().obtainStyledAttributes(attrs);
        int toolbarHeight = types.getDimensionPixelSize(0, -1);
        types.recycle();

        if (toolbarHeight != -1) {
            // Adds toolbarExtraHeight to the action bar size to get the toolbar height.
            toolbarHeight += getResources().getDimensionPixelSize(DimenResources.toolbarExtraHeight);
            toolbar.getLayoutParams().height = (int) toolbarHeight;
        }

        toolbar.inflateMenu(getMenuResId());
        toolbar.setEnabled(true);
        toolbar.getNavigationIconView().setId(ViewIds.navigationIcon);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        toolbar.setNavigationOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onNavigateUp();
            }
        });

        // The content layout must be set before inflate. inflate replaces the stub, and stubView
        // holds the inflated root for subclasses.
        contentStub.setLayoutResource(getContentLayoutResId());
        stubView = contentStub.inflate();

        appBar.addOnOffsetChangedListener(this);
        // Every touch in the root goes through handleTouch first, so the image modes can take over
        // input.
        root.setOnDispatchTouchEventListener(this::handleTouch);

        // Pushes the values set before the view existed onto the new views, then tells subclasses
        // through onContentReady that the content is ready.
        updateHeaderText();
        applyImageUri();
        applyChooseMode(chooseMode);
        onContentReady();
    }

    private boolean dispatchImageTouch(MotionEvent ev) {
        // true means the touch was consumed. IDLE lets it through and CHOOSING swallows it.
        // CROPPING hands it to the image, and it counts as consumed only if the image exists and
        // handles it.
        switch (chooseMode) {
            case IDLE:
                return false;

            case CHOOSING:
                // block all interaction
                return true;

            case CROPPING:
                return backgroundImage != null && backgroundImage.dispatchTouchEvent(ev);

            default:
                // Reached only by a mode value that has no case above.
                throw new AssertionError();
        }
    }


    /**
     * Returns the cropped rectangle together with the drawable's intrinsic size, so a 1200×800
     * image gives Point(1200, 800). Returns null when there is no image view or no drawable.
     */
    public Pair<RectF, Point> getCropInfo(){
        if(backgroundImage!=null) {
            Drawable imageDrawable = backgroundImage.getDrawable();
            if(imageDrawable==null){
                return null;
            }
            else {
                return Pair.create(backgroundImage.getCroppedRect(),
                        new Point(imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight()));
            }
        }

        return null;
    }

    /**
     * Static accessor used by the listeners in showMessage's animators.
     */
    static ErrorMessageWidget getErrorMessageWidget(QuickAccessScreen screen) {
        return screen.errorMessage;
    }
}
