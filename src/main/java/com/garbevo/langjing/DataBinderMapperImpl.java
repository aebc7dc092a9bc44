/*
 * Maps layout resource ids to binding objects for five layouts of this module, and answers tag and
 * binding-id lookups from two static tables. A layout id is first turned into a small local code
 * through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then checks the root view's tag
 * before it builds the binding class for that layout. The table is filled once, when the class
 * loads, and is only read after that. collectDependencies returns four further mappers belonging
 * to other modules.
 */
package com.garbevo.langjing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbevo.langjing.databinding.ActivityMainBindingImpl;
import com.garbevo.langjing.databinding.ActivitySplashBindingImpl;
import com.garbevo.langjing.databinding.DialogDefBindingImpl;
import com.garbevo.langjing.databinding.DialogDelBindingImpl;
import com.garbevo.langjing.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.List;

import lookup.InnerBrLookup;
import lookup.InnerLayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 marks a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_DIALOGDEF = 3;

  private static final int LAYOUT_DIALOGDEL = 4;

  private static final int LAYOUT_FRAGMENTMINE = 5;

  /**
   * Keyed by R.layout id, with the local codes above as values. Its capacity of 5 matches the five
   * puts in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbevo.langjing.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbevo.langjing.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbevo.langjing.R.layout.dialog_def, LAYOUT_DIALOGDEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbevo.langjing.R.layout.dialog_del, LAYOUT_DIALOGDEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbevo.langjing.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_del gives 4, while an unknown layout id gives 0 and falls
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a layout variant, so the method throws here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must name this layout with the _0 suffix. Any other tag, such as a different
          // suffix, throws below rather than binding the wrong view tree.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEF: {
          if("layout/dialog_def_0".equals(tag)) {
            return new DialogDefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_def is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEL: {
          if("layout/dialog_del_0".equals(tag)) {
            return new DialogDelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_del is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Once that check passes, this method returns null for
      // known and unknown layouts alike.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 serves as the not-found result both for a null tag and for a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, so a missing key yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The table's result is passed through unchanged, with no fallback value.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, sized for the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvivan.biz.DataBinderMapperImpl());
    result.add(new com.ixvivan.common.DataBinderMapperImpl());
    result.add(new com.ixvivan.permission.DataBinderMapperImpl());
    return result;
  }
}
