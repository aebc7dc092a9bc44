/*
 * Concrete binding for fragment_mine: it maps fourteen views by id, keeps the twelve clickable
 * rows in one array and, on each rebind, gives every row a listener that forwards to the current
 * page fragment. State is a two-bit dirty mask guarded by the binding's own lock: bit 0x1 is set
 * by setPage and bit 0x2 by invalidateAll. executeBindings takes and clears the mask under the
 * lock, then rebuilds listeners outside it. The index of a row in mClickViews is the kind that
 * OnClickListenerImpl switches on.
 */
package com.garbevo.langjing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.garbevo.langjing.BR;
import com.garbevo.langjing.R;
import com.garbevo.langjing.ui.main.fragment.TabMineFragment;

public class FragmentMineBindingImpl extends FragmentMineBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 14 of the mapBindings array in the order the base constructor takes
    // them; slot 0 is the root, so the size passed is 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.adContainer, 1);
    sViewsWithIds.put(R.id.ll_agreement, 2);
    sViewsWithIds.put(R.id.ll_check_update, 3);
    sViewsWithIds.put(R.id.ll_clear_cache, 4);
    sViewsWithIds.put(R.id.ll_complaint, 5);
    sViewsWithIds.put(R.id.ll_copy_email, 6);
    sViewsWithIds.put(R.id.ll_feedback, 7);
    sViewsWithIds.put(R.id.ll_go_to_market, 8);
    sViewsWithIds.put(R.id.ll_order, 9);
    sViewsWithIds.put(R.id.ll_service, 10);
    sViewsWithIds.put(R.id.ll_user_info, 11);
    sViewsWithIds.put(R.id.ll_vip, 12);
    sViewsWithIds.put(R.id.tv_login, 13);
    sViewsWithIds.put(R.id.tv_version, 14);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  /** Rows that call the page's onClick* handlers, in OnClickListenerImpl kind order. */
  @NonNull
  private final View[] mClickViews;

  /**
   * All bits are set so a rebind is pending from construction; invalidateAll then replaces the
   * value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[1],
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[6],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[9],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[11],
        (LinearLayout) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[14]);
    this.mboundView0 = (NestedScrollView) bindings[0];
    // The root tag is only needed to pick this class; generated bindings clear it too.
    this.mboundView0.setTag(null);
    // The order here fixes each row's kind: llUserInfo at index 0 calls onClickUpdateUserInfo and
    // llCopyEmail at index 11 calls onClickCopyEmail. Reordering this array without the switch
    // below routes clicks to the wrong handler.
    this.mClickViews = new View[] {llUserInfo, tvLogin, llVip, llOrder, llFeedback, llComplaint,
        llAgreement, llService, llClearCache, llGoToMarket, llCheckUpdate, llCopyEmail};
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing drops a pending page bit, but 0x2 alone still passes the 0x3
      // mask in executeBindings, so listeners are rebuilt either way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.page is accepted; any other id returns false so the caller knows the variable is not
    // part of this layout.
    if (BR.page == variableId) {
      setPage((TabMineFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPage(@Nullable TabMineFragment page) {
    this.mPage = page;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells callbacks registered on this binding; requestRebind then
    // schedules executeBindings for the listener update.
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TabMineFragment page = mPage;
    // Either bit triggers the rebuild; for example, after setPage alone the mask is 0x1, and 0x1 &
    // 0x3 is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {
      for (int i = 0; i < mClickViews.length; i++) {
        // A null page clears every row's listener; otherwise each row gets a new listener whose
        // kind is its index, so a page change always replaces all twelve.
        mClickViews[i].setOnClickListener(page == null ? null : new OnClickListenerImpl(page, i));
      }
    }
  }

  /** Calls one of the page's XML onClick handlers, picked by kind. */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private final TabMineFragment value;

    private final int kind;

    public OnClickListenerImpl(TabMineFragment value, int kind) {
      this.value = value;
      this.kind = kind;
    }

    @Override
    public void onClick(View arg0) {
      // There is no default branch: a kind outside 0 to 11 does nothing on click.
      switch (kind) {
        case 0:
          value.onClickUpdateUserInfo(arg0);
          break;
        case 1:
          value.onClickLogin(arg0);
          break;
        case 2:
          value.onClickVip(arg0);
          break;
        case 3:
          value.onClickOrderList(arg0);
          break;
        case 4:
          value.onClickFeedback(arg0);
          break;
        case 5:
          value.onClickComplaint(arg0);
          break;
        case 6:
          value.onClickAgreement(arg0);
          break;
        case 7:
          value.onClickService(arg0);
          break;
        case 8:
          value.onClickClearCache(arg0);
          break;
        case 9:
          value.onClickGoToMarket(arg0);
          break;
        case 10:
          value.onClickCheckUpdate(arg0);
          break;
        case 11:
          value.onClickCopyEmail(arg0);
          break;
      }
    }
  }
}
