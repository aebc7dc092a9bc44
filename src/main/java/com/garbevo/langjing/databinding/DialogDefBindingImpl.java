/*
 * Concrete binding for dialog_def: it maps the four TextViews by id, clears the root tag and then
 * runs a rebind that has nothing to bind. No variables are accepted, so the dirty flag only
 * records whether a rebind is pending.
 */
package com.garbevo.langjing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garbevo.langjing.R;

public class DialogDefBindingImpl extends DialogDefBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a slot in the array filled by mapBindings; slot 0 is the root, which is why
    // the array size passed is 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_submit, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set so the binding reads as pending until the constructor's invalidateAll lowers
   * the flag to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogDefBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogDefBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root tag is only needed to pick this class; generated bindings clear it too.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to apply, so a rebind only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
