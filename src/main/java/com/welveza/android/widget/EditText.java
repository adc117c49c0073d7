/*
 * An edit text with an optional clear-text icon in the start or end compound drawable slot, a
 * CardActionState helper for size, text and single-line changes, and a wrapped IME connection that
 * tracks editing state. The icon shows when there is text and, if configured, the field has focus;
 * updateClearButton reruns on text, focus and setter changes, and setCompoundDrawables puts the
 * icon back when other code replaces the drawables. This view registers itself as editor-action
 * and touch listener and keeps the user's listeners in fields, so they run first. IME queries set
 * a pending state that a Handler commits 20 ms later.
 */
package com.welveza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import utils.Charsets;
import utils.ViewUtils;
import utils.ResourceUtils;

import helpers.CardActionState;
import helpers.DrawableTouchHandler;
import helpers.TextWatcherAdapter;

import resources.Styleable;

import styling.TextStyleManager;

import widgets.BaseEditText;

public class EditText extends BaseEditText
        implements View.OnTouchListener, android.widget.TextView.OnEditorActionListener,
        DrawableTouchHandler.IconClickListener {

    public interface EditingStateListener {

    }

    public interface ImeDoneActionListener {

    }

    private CardActionState helper;
    /**
     * Only message 0 is posted, from scheduleStateUpdate; handling it copies pendingState into
     * lastState and returns true to mark it consumed.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            commitPendingState();
            return true;
        }
    });
    private OnEditorActionListener editorActionListener;

    private View.OnTouchListener touchListener;

    /**
     * Both stay null until the IME connection first reports activity; true comes from text queries
     * and false from finishing composition.
     */
    private Boolean lastState = null;
    private Boolean pendingState = null;
    private Drawable clearDrawable;
    private boolean clearOnEnd;
    private boolean showClearOnlyOnFocus = true;
    /**
     * Set while this class changes its own compound drawables, so setCompoundDrawables does not
     * insert the icon again during that change.
     */
    private boolean updatingIcons = false;
    private final DrawableTouchHandler touchHandler = new DrawableTouchHandler(this);

    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            updateClearButton();
        }
    };

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    private void commitPendingState() {
        // Check if there was a valid state change
        if (lastState == null || lastState != pendingState) {
            lastState = pendingState;
        }
    }

    @Override
    public void onTopIconClicked(View view) {
    }

    @Override
    public void onEndIconClicked(View view) {
        // Clears only if the end slot still holds this exact drawable object, so an icon set there
        // by other code does nothing when tapped.
        if (clearDrawable != null && clearOnEnd && ViewUtils.getEndDrawable(this) == clearDrawable) {
            clearText();
        }
    }

    @Override
    public void onStartIconClicked(View view) {
        if (clearDrawable != null && !clearOnEnd && ViewUtils.getStartDrawable(this) == clearDrawable) {
            clearText();
        }
    }

    @Override
    public void onBottomIconClicked(View view) {
    }

    @Override
    public CharSequence getContentDescription() {
        if (Charsets.isNullOrEmpty(super.getContentDescription())) {
            return getHint();
        }
        return super.getContentDescription();
    }

    public String getString() {
        return getText().toString();
    }

    public String getTrimedStr() {
        return getString().trim();
    }

    /**
     * Compound drawables may change externally, we should take care of the clear drawable if set and add it
     * as needed. The {@link #updatingIcons} flag tracks whether the change was done by us or externally.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // When other code sets drawables with the icon's slot empty (right for end, left for
        // start) and the icon should show, it is put into that slot so outside updates don't drop
        // it.
        if (!updatingIcons && shouldShowClearButton() && ((right == null && clearOnEnd) || (left == null && !clearOnEnd))) {
            // A drawable with no width in its bounds would draw nothing, so it is sized to its
            // intrinsic size first.
            if (clearDrawable.getBounds().width() <= 0) {
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            }
            if (clearOnEnd) {
                right = clearDrawable;
            } else {
                left = clearDrawable;
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Adds or removes the clear button depending on the current text and focus.
     */
    protected void updateClearButton() {
        Drawable end = ViewUtils.getEndDrawable(this);
        Drawable start = ViewUtils.getStartDrawable(this);
        boolean clear = shouldShowClearButton();
        updatingIcons = true;
        // The icon is added only to an empty slot and removed only if that slot still holds it, so
        // another drawable at that position is never replaced or removed. Example: with
        // clearOnEnd, focus and text "a", an empty end slot gets the icon; after clearText the
        // watcher runs this again with length 0 and the icon is removed.
        if (clear && clearOnEnd && end == null) {
            ViewUtils.setEndDrawable(this, clearDrawable, true);
        } else if (clear && !clearOnEnd && start == null) {
            ViewUtils.setStartDrawable(this, clearDrawable, true);
        } else if (!clear && end == clearDrawable) {
            ViewUtils.clearEndDrawable(this);
        } else if (!clear && start == clearDrawable) {
            ViewUtils.clearStartDrawable(this);
        }
        updatingIcons = false;
    }

    public void clearText() {
        setText("");
    }

    protected void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The helper and styling are skipped in the layout editor, but the clear-button attributes
        // below are read in every case.
        if (!isInEditMode()) {
            if (attrs == null) {
                ViewUtils.applyDefaultStyle(this, defStyleAttr, defStyleRes);
            }
            helper = new CardActionState(this, attrs, defStyleAttr, defStyleRes);
            TextStyleManager.getInstance().applyStyle(this, attrs, defStyleAttr, defStyleRes);
            ViewUtils.applyAttributes(this, attrs, defStyleAttr, defStyleRes);
        }

        TypedArray typed = getContext().obtainStyledAttributes(attrs, Styleable.EditText, defStyleAttr, defStyleRes);
        // Focus-only display defaults to true and clearOnEnd to false, so without these attributes
        // a set icon goes to the start slot and shows only while focused.
        setShowClearOnlyOnFocus(typed.getBoolean(Styleable.EditText_showClearOnlyOnFocus, true));
        setClearTextButton(typed.getDrawable(Styleable.EditText_clearTextButton));
        clearOnEnd = typed.getBoolean(Styleable.EditText_clearOnEnd, false);
        touchHandler.setTouchPadding(typed.getDimensionPixelSize(Styleable.EditText_clearButtonTouchPadding, 0));
        typed.recycle();

        // Registered through super because the overrides of these two setters only store the
        // user's listener; onEditorAction and onTouch pass events on to it.
        super.setOnEditorActionListener(this);
        super.setOnTouchListener(this);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection base = super.onCreateInputConnection(outAttrs);
        // Every IME connection is wrapped so its text queries schedule editing-state updates; a
        // null base is returned unchanged.
        return base != null
                        ? new HintInputConnection(base, true)
                        : null;
    }

    /**
     * Forwards editor actions to the listener set by the user, if any.
     */
    @Override
    public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
        return editorActionListener != null && editorActionListener.onEditorAction(v, actionId, event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (helper != null) {
            helper.sizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (helper != null) {
            helper.textChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    /**
     * Gives the touch listener set by the user the first chance to consume the event, then passes it to the
     * drawable touch handler.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(v, event)) {
            return true;
        }

        return touchHandler.onTouch(v, event);

    }

    public void setClearTextButton(int resId) {
        setClearTextButton(resId > 0
                        ? ResourceUtils.getDrawable(getContext(), resId)
                        : null);
    }

    public void setEditingStateListener(EditingStateListener editingstateListener) {

    }

    /**
     * Stores the user's listener; this view stays registered as the actual editor action listener.
     */
    @Override
    public void setOnEditorActionListener(OnEditorActionListener listener) {
        this.editorActionListener = listener;
    }

    public void setOnImeDoneActionListener(ImeDoneActionListener listener) {

    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Sets the drawable used as a button to clear the text in the field; null removes it.
     */
    public void setClearTextButton(Drawable clearButton) {
        // The old icon is taken out of whichever slot holds it before the field changes, since
        // updateClearButton afterwards could no longer recognise it.
        if (clearDrawable != null && clearDrawable != clearButton) {
            updatingIcons = true;
            if (ViewUtils.getEndDrawable(this) == clearDrawable) {
                ViewUtils.clearEndDrawable(this);
            } else if (ViewUtils.getStartDrawable(this) == clearDrawable) {
                ViewUtils.clearStartDrawable(this);
            }
            updatingIcons = false;
        }
        clearDrawable = clearButton;
        if (clearButton != null) {
            addTextChangedListener(textWatcher);
        } else {
            removeTextChangedListener(textWatcher);
        }
        updateClearButton();
    }

    public void setShowClearOnlyOnFocus(boolean show) {
        showClearOnlyOnFocus = show;
        updateClearButton();
    }

    private boolean shouldShowClearButton() {
        // True only when a drawable is set, the text is non-empty, and either focus is not
        // required or the view has it. Example: focus required, text "ab", no focus gives false.
        return clearDrawable != null && length() > 0 && ((showClearOnlyOnFocus && hasFocus()) || !showClearOnlyOnFocus);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // The super constructor calls this before helper exists.
        if (helper != null) {
            helper.refreshSingleLine(singleLine);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        TextStyleManager.getInstance().applyTextAppearance(this, resid);
    }

    /**
     * Reports IME activity so that the editing state is updated after a 20ms delay.
     */
    private class HintInputConnection extends InputConnectionWrapper {

        public HintInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean finishComposingText() {
            // Finishing composition schedules false, while the read queries below schedule true.
            scheduleStateUpdate(false);
            return super.finishComposingText();
        }

        @Override
        public int getCursorCapsMode(int reqModes) {
            scheduleStateUpdate(true);
            final int caps = super.getCursorCapsMode(reqModes);
            return caps;
        }

        @Override
        public CharSequence getSelectedText(int flags) {
            scheduleStateUpdate(true);
            return super.getSelectedText(flags);
        }


        @Override
        public CharSequence getTextAfterCursor(int n, int flags) {
            scheduleStateUpdate(true);
            return super.getTextAfterCursor(n, flags);
        }

        @Override
        public CharSequence getTextBeforeCursor(int n, int flags) {
            scheduleStateUpdate(true);
            return super.getTextBeforeCursor(n, flags);
        }

    }

    private void scheduleStateUpdate(boolean editing) {
        pendingState = editing;
        // Removing the queued message first restarts the 20 ms delay on each call, so only the
        // last value in a burst reaches lastState. Example: true at 0 ms and false at 10 ms leave
        // one message at 30 ms that commits false.
        messageHandler.removeMessages(0);
        messageHandler.sendEmptyMessageDelayed(0, 20);
    }

}
