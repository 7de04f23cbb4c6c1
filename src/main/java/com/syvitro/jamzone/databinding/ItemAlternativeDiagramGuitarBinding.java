/*
 * Binds the guitar alternative diagram item layout, a ConstraintLayout root around a single
 * DiagramViewContainer. Both inflate methods pass the inflated root to bind, and the binding is
 * created only if that one child is found by id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.diagram.DiagramViewContainer;

public final class ItemAlternativeDiagramGuitarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiagramViewContainer diagramView;

  private ItemAlternativeDiagramGuitarBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiagramViewContainer diagramView) {
    this.rootView = rootView;
    this.diagramView = diagramView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlternativeDiagramGuitarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater itself never attaches.
   */
  @NonNull
  public static ItemAlternativeDiagramGuitarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alternative_diagram_guitar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlternativeDiagramGuitarBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the lookup result is checked directly.
    int id = R.id.diagram_view;
    DiagramViewContainer diagramView = ViewBindings.findChildViewById(rootView, id);
    if (diagramView == null) {
      // The message names the id, for example package:id/diagram_view, instead of its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
    // otherwise.
    return new ItemAlternativeDiagramGuitarBinding((ConstraintLayout) rootView, diagramView);
  }
}
