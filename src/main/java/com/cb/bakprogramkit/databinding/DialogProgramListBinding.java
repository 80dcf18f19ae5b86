/*
 * View binding for the program list dialog layout: a ConstraintLayout root with a RecyclerView for
 * the list and a title text. inflate builds the view detached, adds it to the parent on request,
 * and passes it to bind, which resolves the recycler and then the title by id. A missing child
 * stops binding with a NullPointerException naming that id.
 */
package com.cb.bakprogramkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakprogramkit.R;

public final class DialogProgramListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView programRecycler;

  @NonNull
  public final TextView titleTv;

  private DialogProgramListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView programRecycler, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.programRecycler = programRecycler;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the caller decides; a given parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.dialog_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgramListBinding bind(@NonNull View rootView) {
    // Generated code: on a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // id is updated before each lookup, so the exit below can name whichever view was not found.
      id = R.id.program_recycler;
      RecyclerView programRecycler = ViewBindings.findChildViewById(rootView, id);
      if (programRecycler == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast, not looked up.
      return new DialogProgramListBinding((ConstraintLayout) rootView, programRecycler, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
