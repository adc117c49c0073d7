/*
 * Binds one account's label, available balance, balance and icon onto a list-item layout.
 * setAccount, or setVariable with id 1, stores the account, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes and clears the dirty flags under the object lock. It then
 * derives the display strings from the account and writes them into the three text views and the
 * icon. The setters and the rebind pass share the dirty word, so each update to it is made while
 * holding the lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ViewIds;
import nz.co.dorrifen.one.model.money.Money;
import nz.co.dorrifen.one.service.dto.Account;

public class AccountItemBinding extends AccountItemBindingBase {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. The two label views land at slots 5 and 6, and
   * the private constructor hands those slots to the base class.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.availableBalanceLabel, 5);
    sViewsWithIds.put(ViewIds.balanceLabel, 6);
  }

  /**
   * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings. Bit 0x1
   * means a new account and 0x2 a full invalidation. Bits 0x4 and 0x8 are set only on the local
   * copy inside executeBindings.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout container;

  public AccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings scans the layout into a 7-slot array. Slot 0 is the root container and slots 1
    // to 6 are the icon, the texts and the labels.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        );
    this.nameText.setTag(null);
    this.availableBalanceText.setTag(null);
    this.balanceText.setTag(null);
    this.iconImage.setTag(null);
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // Invalidate all pending bindings.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone still falls inside the 0x3 mask used by executeBindings, so every view is
        // rewritten from the current account.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the base is 0, so no observable is ever registered and there
    // is nothing to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted. Any other id returns false so the caller knows the variable
    // does not belong to this layout.
    if (1 == variableId) {
      setAccount((nz.co.dorrifen.one.service.dto.Account) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAccount(nz.co.dorrifen.one.service.dto.Account Account) {
    this.account = Account;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step, so a setter that runs during this
      // pass sets fresh bits for the next rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Account account = this.account;
    // Account.getNickname() != null
    boolean AccountNicknameJavaLangObjectNull = false;
    java.lang.String AccountLabel = null;
    int accountIconRes = 0;
    java.lang.String AccountNickname = null;
    java.lang.String AccountAvailableBalanceStringValueWithSymbol = null;
    java.lang.String AccountBalanceStringValueWithSymbol = null;
    Money AccountAvailableBalance = null;
    Money AccountBalance = null;

    // Mask 0x3 covers a new account (0x1) and a full invalidation (0x2). With neither bit set,
    // nothing is read and no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null account leaves both balances and the nickname null and the icon resource 0.
        if (account != null) {
          // read Account.getAvailableBalance()
          AccountAvailableBalance = account.getAvailableBalance();
          accountIconRes = account.iconRes();
          // read Account.getBalance()
          AccountBalance = account.getBalance();
          // read Account.getNickname()
          AccountNickname = account.getNickname();
        }


        AccountAvailableBalanceStringValueWithSymbol = AccountAvailableBalance != null ? AccountAvailableBalance.stringValueWithSymbol() : null;
        AccountBalanceStringValueWithSymbol = AccountBalance != null ? AccountBalance.stringValueWithSymbol() : null;
        // read Account.getNickname() != null
        AccountNicknameJavaLangObjectNull = (AccountNickname) != (null);
        // The local copy records which source the label uses: 0x8 when a nickname exists, 0x4 when
        // the name has to stand in.
        if((dirtyFlags & 0x3L) != 0) {
          if(AccountNicknameJavaLangObjectNull) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }
    }
    // the name is only read when there is no nickname
    java.lang.String AccountName = (dirtyFlags & 0x4L) != 0 && account != null ? account.getName() : null;
    if ((dirtyFlags & 0x3L) != 0) {
      AccountLabel = AccountNicknameJavaLangObjectNull ? AccountNickname : AccountName;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.nameText, AccountLabel);
      TextViewBindingAdapter.setText(this.availableBalanceText, AccountAvailableBalanceStringValueWithSymbol);
      TextViewBindingAdapter.setText(this.balanceText, AccountBalanceStringValueWithSymbol);
      // For a null account, setImageResource receives resource id 0.
      this.iconImage.setImageResource(accountIconRes);
    }
  }
}
