/*
 * Gives typed access to the views of the activity_time_manage_add layout: two EditText fields, a
 * RecyclerView and a TextView under a LinearLayout root. Both inflate overloads end in bind. bind
 * looks each view up by id and builds the binding only once all four are found, so a returned
 * binding never holds a null view; a missing view makes bind throw instead.
 */
package com.garbevo.langjing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbevo.langjing.R;

/**
 * View binding for activity_time_manage_add; every view below is required under a LinearLayout root.
 */
public final class ActivityTimeManageAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSave;

  private ActivityTimeManageAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etTime, @NonNull RecyclerView recycler, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.etTime = etTime;
    this.recycler = recycler;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeManageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeManageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the returned view is the layout root
    // rather than the parent, while parent still supplies layout params. Attaching is done by hand
    // below, and with a null parent and attachToParent true that addView throws.
    View root = inflater.inflate(R.layout.activity_time_manage_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeManageAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new ActivityTimeManageAddBinding((LinearLayout) rootView, etName, etTime, recycler,
          tvSave);
    }
    // id still holds the id of the failed lookup, so if et_time is absent the message names
    // et_time, not et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
