/*
 * Wraps the item_chord_book_piano layout in a binding that exposes its diagram container,
 * highlight view and chord text view as final fields. Callers either use one of the two inflate
 * methods, which both finish in bind, or call bind on an existing root. bind resolves the three
 * children in order and refuses to build a partial binding.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.diagram.DiagramViewContainer;

public final class ItemChordBookPianoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiagramViewContainer diagramView;

  @NonNull
  public final View highlight;

  @NonNull
  public final TextView txvChordString;

  private ItemChordBookPianoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiagramViewContainer diagramView, @NonNull View highlight,
      @NonNull TextView txvChordString) {
    this.rootView = rootView;
    this.diagramView = diagramView;
    this.highlight = highlight;
    this.txvChordString = txvChordString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChordBookPianoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChordBookPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chord_book_piano, parent, false);
    if (attachToParent) {
      // Adding the view here rather than inside the inflater call means the inflater returns the
      // inflated view instead of the parent. attachToParent true therefore needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChordBookPianoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.diagram_view;
      DiagramViewContainer diagramView = ViewBindings.findChildViewById(rootView, id);
      if (diagramView == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.txv_chord_string;
      TextView txvChordString = ViewBindings.findChildViewById(rootView, id);
      if (txvChordString == null) {
        break missingId;
      }

      return new ItemChordBookPianoBinding((ConstraintLayout) rootView, diagramView, highlight,
          txvChordString);
    }
    // This line is reached only through a break, so id is the first unresolved child.
    // getResourceName turns it into a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
