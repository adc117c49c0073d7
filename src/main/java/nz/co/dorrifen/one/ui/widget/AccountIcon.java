/*
 * Shows the initials of an account's nickname and tints the view's background with the account's
 * colour, or clears both when no account is bound.
 */
package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.databinding.common.ShareUtils;

import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;

import widgets.BaseTextView;

public class AccountIcon extends BaseTextView{

	/**
	 * Captured from the view on the first tint and reused afterwards; if the view has no
	 * background, tinting does nothing.
	 */
	private Drawable backgroundDrawable;
	private Integer tintColor;
	
    public AccountIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyTint() {
    	if (backgroundDrawable == null) {
    		backgroundDrawable = getBackground();
    		if (backgroundDrawable == null) {
    			return;
    		}
    	}
    	if (tintColor == null) {
    		backgroundDrawable.setColorFilter(null);
    	} else {
    		// SRC_IN keeps the drawable's shape but replaces its colours with the tint.
    		backgroundDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    	}
    }

    /**
     * The selected flag is not read.
     */
    public void bindAccount(PersistedQuickBalanceAccount account, boolean selected) {
        // tint
    	if (account != null) {
    		setText(ShareUtils.getInitials(account.getNickName()));
    		tintColor = account.getColor();
    	} else {
    	    tintColor = null;
    		setText(null);
    	}
    	applyTint();
    }
    

}
