/*
 * Turns the item_chord_book_guitar layout into a binding that holds typed references to its
 * diagram, highlight and chord-text views. Both inflate overloads end in bind, which finds each
 * child by ID in a fixed order and either builds the binding or throws on the first absent one.
 * Fields are set once in the private constructor and never change.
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

public final class ItemChordBookGuitarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiagramViewContainer diagramView;

  @NonNull
  public final View highlight;

  @NonNull
  public final TextView txvChordString;

  private ItemChordBookGuitarBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChordBookGuitarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChordBookGuitarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The view is
    // attached separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chord_book_guitar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChordBookGuitarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    // The first failed lookup breaks out with id still naming it, so later IDs are never searched.
    // With highlight absent, for instance, the message names the highlight entry and
    // txv_chord_string is not checked.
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

      return new ItemChordBookGuitarBinding((ConstraintLayout) rootView, diagramView, highlight,
          txvChordString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
