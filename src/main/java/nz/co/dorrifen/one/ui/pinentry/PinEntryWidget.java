package nz.co.dorrifen.one.ui.pinentry;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveza.android.widget.Button;

import app.resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

import utils.Charsets;

import nz.co.dorrifen.one.model.PromoMessage;
import nz.co.dorrifen.one.ui.widget.PromoBanner;
import nz.co.dorrifen.one.ui.widget.PromoBannerWrapperWidget;

/**
 * Five-digit PIN keypad. Digits are kept in a StringBuilder and reported through PinEntryListener,
 * while the screen shows only dots.
 */
public class PinEntryWidget extends ConstraintLayout implements View.OnClickListener {

	private PinEntryListener listener = null;
	/**
	 * The capacity matches the limit in appendDigit, which never lets the buffer exceed five
	 * digits.
	 */
	private StringBuilder pinBuffer = new StringBuilder(5);
	
	private ImageView[] digitViews;
	private View[] keypadButtons;
	private Button leftButton;
	private ImageButton deleteButton;
	private PromoBanner promoBanner;
	private boolean clearOnNextInput;

	private Drawable dotDrawable;

	public PinEntryWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs, 0);
	}

	private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {

		inflate(context, LayoutIds.widget_pinentry, this);

		promoBanner = ((PromoBannerWrapperWidget) findViewById(ViewIds.bannerWrapper)).promoBanner;

		// The five slots match the buffer limit. updateDots indexes them by buffer length.
		digitViews = new ImageView[5];
		digitViews[0] = (ImageView) findViewById(ViewIds.pinDigit0);
		digitViews[1] = (ImageView) findViewById(ViewIds.pinDigit1);
		digitViews[2] = (ImageView) findViewById(ViewIds.pinDigit2);
		digitViews[3] = (ImageView) findViewById(ViewIds.pinDigit3);
		digitViews[4] = (ImageView) findViewById(ViewIds.pinDigit4);

		keypadButtons = new View[10];
		keypadButtons[0] = findViewById(ViewIds.digit0);
		keypadButtons[1] = findViewById(ViewIds.digit1);
		keypadButtons[2] = findViewById(ViewIds.digit2);
		keypadButtons[3] = findViewById(ViewIds.digit3);
		keypadButtons[4] = findViewById(ViewIds.digit4);
		keypadButtons[5] = findViewById(ViewIds.digit5);
		keypadButtons[6] = findViewById(ViewIds.digit6);
		keypadButtons[7] = findViewById(ViewIds.digit7);
		keypadButtons[8] = findViewById(ViewIds.digit8);
		keypadButtons[9] = findViewById(ViewIds.digit9);
		
		// The button index is the digit value, so keypadButtons[i] must be the button for digit i.
		for (int i = keypadButtons.length - 1; i >= 0; i--) {
			keypadButtons[i].setOnClickListener(new DigitClickListener(i));
		}
		
		leftButton = (Button) findViewById(ViewIds.forgotPinButton);
		leftButton.setOnClickListener(this);

		deleteButton = (ImageButton) findViewById(ViewIds.removeDigit);
		deleteButton.setOnClickListener(this);
		
		// Without XML attributes, the left and delete buttons are hidden and dotDrawable stays
		// null, so filled slots show no image.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.PinEntryWidget, defStyleAttr, 0);
			String leftButtonContent = a.getString(StyleableRes.PinEntryWidget_leftButtonText);
			setLeftButtonText(leftButtonContent);
			dotDrawable = a.getDrawable(StyleableRes.PinEntryWidget_dotDrawable);
			// Values are read before recycle, since the TypedArray must not be used after it.
			a.recycle();
		} else {
			leftButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * This method will set the text of the left button on the pinpad. If the
	 * text is blank/null then the button will not be visible. Make sure that
	 * your layout can accommodate invisible button.
	 * 
	 * @param s
	 *            Text content associated with the left button (e.g. "forgot PIN")
	 */
    public void setLeftButtonText(String s) {

        if (Charsets.isNotBlank(s)) {
        	leftButton.setText(s);
        	leftButton.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
		}

    }
    
    public void setOnPinEntryListener(PinEntryListener l) {
    	this.listener = l;
    }
    
    protected void notifyForgotPin() {
    	if(listener != null) {
    		listener.onForgotPin(this);
    	}
    }
    
    /**
     * Convenience method to force this <code>PinEntryWidget</code> to clear on
     * the next pin pad digit.
     * Using this method the pin will be clear when the next pin pad button is pressed 
     */
	public void requestClearOnNextInput() {
		clearOnNextInput = true;
	}

	/**
	 * Called once per accepted digit, with that single digit rather than the whole PIN.
	 */
	protected void notifyPinChanged(String input) {
		if (listener != null) {
			listener.onPinEntered(this, input);
		}
	}

    
    /**
     * Lengths map as 5 to full, 1 to 4 to partial, and 0 to empty.
     */
    private void notifyPinState() {
    	if(listener != null) {
    		if(pinBuffer.length() == 5) {
    			listener.onPinFull(this);
    		} else if (pinBuffer.length() < 5 && pinBuffer.length()>0){
    			listener.onPinPartial(this);
    		} else if (pinBuffer.length() == 0){
    			listener.onPinEmpty(this);
    		}
    	}
    }
    
    private void appendDigit(String digit) {
    	// The pending clear does not notify, so the listener sees only events for the new digit.
    	if (clearOnNextInput) {
			clearPin(false);
			clearOnNextInput = false;
		}
    	
    	// A sixth digit is dropped without onPinEntered, but onPinFull is still reported again.
    	if(pinBuffer.length() < 5) {
    		pinBuffer.append(digit);
    		updateDots();
    		notifyPinChanged(digit);
    	}
    	
    	notifyPinState();
    }
    
    protected void deleteLastDigit() {
    	// Deleting from an empty buffer changes nothing but still reports empty.
    	if(pinBuffer.length() > 0) {
    		pinBuffer.setLength(pinBuffer.length() - 1);
    	}
    	updateDots();
    	notifyPinState();
    }
 
    private void updateDots() {
    	int i;
    	// Example: with 3 digits, slots 0 to 2 show dots and get tag TRUE, while slots 3 and 4 are
    	// blanked and get FALSE.
    	for(i=0; i<pinBuffer.length(); ++i) {
    		digitViews[i].setImageDrawable(dotDrawable);
            digitViews[i].setTag(ViewIds.hidoActionItemShouldNotDisplayTag, Boolean.TRUE);
    	}
    	for(i=pinBuffer.length(); i<5; ++i) {
    		digitViews[i].setImageDrawable(null);
            digitViews[i].setTag(ViewIds.hidoActionItemShouldNotDisplayTag, Boolean.FALSE);
    	}
    }

    /**
     * This method clears the pin value in this <code>PinEntryWidget</code> 
     * and clears the dots in the UI.
     */
    public void resetPin() {
    	// Unlike clearPin(false), this notifies, so the listener receives onPinEmpty.
    	clearPin(true);
    }
    
    public void clearPin(boolean notify) {
    	pinBuffer.setLength(0);
    	updateDots();
    	if(notify) {
    		notifyPinState();
    	}
    }
    
    public void releasePromoBanner() {
    	// Called from the fragment's onDestroyView so the banner stops refreshing once the view is
    	// gone.
    	promoBanner.cancelRefresh();
    }
    
    public String getPinValue() {
    	return pinBuffer.toString();
    }

    /**
     * Enables or disables every keypad control together and leaves the PIN buffer untouched.
     */
    public void setPadEnabled(boolean enabled) {
		for (View v : keypadButtons) {
			v.setEnabled(enabled);
		}
		leftButton.setEnabled(enabled);
		deleteButton.setEnabled(enabled);
	}

	@Override
	public void onClick(View v) {
		// Digit buttons have their own listeners, so only the forgot and delete buttons arrive
		// here.
		if (v == leftButton) {
			notifyForgotPin();
		}else if(v == deleteButton){
			deleteLastDigit();
		}
	}

    public void setPromoMessage(PromoMessage msg) {
    	promoBanner.setPromoMessage(msg);
    }

	public void showPromoBanner() {
		promoBanner.setVisibility(VISIBLE);
	}

    private class DigitClickListener implements OnClickListener {
		private final int digit;
		
		private DigitClickListener(int d) {
			this.digit = d;
		}
		
		@Override
		public void onClick(View v) {
			appendDigit(String.valueOf(digit));
		}
	}

	public interface PinEntryListener {
		/**
		 * A digit has been entered, this call back provides the digit that
		 * has just been entered
		 * 
		 * @param pinEntryWidget
		 *            The pin entry widget that has called back
		 * @param pin
		 *            The digit just entered by the user
		 */
		public void onPinEntered(PinEntryWidget pinEntryWidget, String pin);

		/**
		 * This call back indicates that a user has pressed forgot pin button
		 * 
		 * @param pinEntryWidget
		 *            The pin entry widget that has called back
		 */
		public void onForgotPin(PinEntryWidget pinEntryWidget);

		public void onPinFull(PinEntryWidget pinEntryWidget);

		public void onPinEmpty(PinEntryWidget pinEntryWidget);

		public void onPinPartial(PinEntryWidget pinEntryWidget);
	}
}
