/*
 * Binds the views of the fragment_alternative_diagram layout to typed final fields, so callers
 * reach each child without repeating lookups. Both inflate overloads inflate the layout and hand
 * the new root to bind. bind finds every required child by ID. It throws a NullPointerException
 * naming the first one that is absent; otherwise it builds the instance through the private
 * constructor. getRoot returns the ConstraintLayout root, which callers use as the fragment's
 * view.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentAlternativeDiagramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvExit;

  @NonNull
  public final RecyclerView rcvAlternativeDiagrams;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView txvOk;

  @NonNull
  public final MaterialTextView txvSubtitle;

  @NonNull
  public final MaterialTextView txvTitle;

  private FragmentAlternativeDiagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvExit, @NonNull RecyclerView rcvAlternativeDiagrams,
      @NonNull View topSeparator, @NonNull TextView txvOk, @NonNull MaterialTextView txvSubtitle,
      @NonNull MaterialTextView txvTitle) {
    this.rootView = rootView;
    this.imvExit = imvExit;
    this.rcvAlternativeDiagrams = rcvAlternativeDiagrams;
    this.topSeparator = topSeparator;
    this.txvOk = txvOk;
    this.txvSubtitle = txvSubtitle;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativeDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternativeDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because inflate with attach true would return parent instead of
    // the layout root. The parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_alternative_diagram, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; when parent is null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternativeDiagramBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup. When a lookup returns null and the block is left, id
    // still holds the ID that was not found.
    missingId: {
      id = R.id.imv_exit;
      AppCompatImageView imvExit = ViewBindings.findChildViewById(rootView, id);
      if (imvExit == null) {
        break missingId;
      }

      id = R.id.rcv_alternative_diagrams;
      RecyclerView rcvAlternativeDiagrams = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlternativeDiagrams == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.txv_ok;
      TextView txvOk = ViewBindings.findChildViewById(rootView, id);
      if (txvOk == null) {
        break missingId;
      }

      id = R.id.txv_subtitle;
      MaterialTextView txvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSubtitle == null) {
        break missingId;
      }

      id = R.id.txv_title;
      MaterialTextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It runs only after all six
      // children were found.
      return new FragmentAlternativeDiagramBinding((ConstraintLayout) rootView, imvExit,
          rcvAlternativeDiagrams, topSeparator, txvOk, txvSubtitle, txvTitle);
    }
    // This point is reached only through a break. For example, if rcv_alternative_diagrams is
    // absent, imv_exit was already found and id is R.id.rcv_alternative_diagrams. The message then
    // ends with its full resource name in the form package:id/rcv_alternative_diagrams.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
