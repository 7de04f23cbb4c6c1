/*
 * Gives typed access to the views of the subscription feature screen, whose root is a ScrollView
 * holding one button and fourteen text views. Both inflate methods end in bind, which also accepts
 * a view tree inflated elsewhere. bind looks up every child by id and only then calls the private
 * constructor. A returned binding therefore has all fifteen child fields set, and because the
 * fields are final they never change afterwards.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentSubscriptionFeatureBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView txvCancel;

  @NonNull
  public final TextView txvFeatureChordDiagram;

  @NonNull
  public final TextView txvFeatureChordsSimplification;

  @NonNull
  public final TextView txvFeatureLoops;

  @NonNull
  public final TextView txvFeatureMp3Import;

  @NonNull
  public final TextView txvFeatureOffline;

  @NonNull
  public final TextView txvFeaturePitch;

  @NonNull
  public final TextView txvFeaturePublicLicense;

  @NonNull
  public final TextView txvFeatureSongs;

  @NonNull
  public final TextView txvFeatureTracks;

  @NonNull
  public final TextView txvPlanDesc;

  @NonNull
  public final TextView txvPlanTitle;

  @NonNull
  public final TextView txvPrivacy;

  @NonNull
  public final TextView txvTos;

  /**
   * Private so that bind is the only way to build an instance; it stores the arguments as given
   * and relies on bind having already rejected any missing view.
   */
  private FragmentSubscriptionFeatureBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSubscribe, @NonNull TextView txvCancel,
      @NonNull TextView txvFeatureChordDiagram, @NonNull TextView txvFeatureChordsSimplification,
      @NonNull TextView txvFeatureLoops, @NonNull TextView txvFeatureMp3Import,
      @NonNull TextView txvFeatureOffline, @NonNull TextView txvFeaturePitch,
      @NonNull TextView txvFeaturePublicLicense, @NonNull TextView txvFeatureSongs,
      @NonNull TextView txvFeatureTracks, @NonNull TextView txvPlanDesc,
      @NonNull TextView txvPlanTitle, @NonNull TextView txvPrivacy, @NonNull TextView txvTos) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.txvCancel = txvCancel;
    this.txvFeatureChordDiagram = txvFeatureChordDiagram;
    this.txvFeatureChordsSimplification = txvFeatureChordsSimplification;
    this.txvFeatureLoops = txvFeatureLoops;
    this.txvFeatureMp3Import = txvFeatureMp3Import;
    this.txvFeatureOffline = txvFeatureOffline;
    this.txvFeaturePitch = txvFeaturePitch;
    this.txvFeaturePublicLicense = txvFeaturePublicLicense;
    this.txvFeatureSongs = txvFeatureSongs;
    this.txvFeatureTracks = txvFeatureTracks;
    this.txvPlanDesc = txvPlanDesc;
    this.txvPlanTitle = txvPlanTitle;
    this.txvPrivacy = txvPrivacy;
    this.txvTos = txvTos;
  }

  /**
   * Returns the same root that bind received, not a new inflation.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the layout file have no parent
   * to be resolved against, and the view is left detached for the caller to add.
   */
  @NonNull
  public static FragmentSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters here,
    // and the returned view is the inflated root rather than the parent; the addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.fragment_subscription_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen ids in a fixed order, from btn_subscribe to txv_tos, so when several are
   * absent only the earliest in that order is reported.
   */
  @NonNull
  public static FragmentSubscriptionFeatureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored in the shared variable before its lookup, so at a break that variable
      // still holds the id that was not found.
      id = R.id.btn_subscribe;
      // findChildViewById searches below rootView, so the root's own id is never matched here.
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.txv_cancel;
      TextView txvCancel = ViewBindings.findChildViewById(rootView, id);
      if (txvCancel == null) {
        break missingId;
      }

      id = R.id.txv_feature_chord_diagram;
      TextView txvFeatureChordDiagram = ViewBindings.findChildViewById(rootView, id);
      if (txvFeatureChordDiagram == null) {
        break missingId;
      }

      id = R.id.txv_feature_chords_simplification;
      TextView txvFeatureChordsSimplification = ViewBindings.findChildViewById(rootView, id);
      if (txvFeatureChordsSimplification == null) {
        break missingId;
      }

      id = R.id.txv_feature_loops;
      TextView txvFeatureLoops = ViewBindings.findChildViewById(rootView, id);
      if (txvFeatureLoops == null) {
        break missingId;
      }

      id = R.id.txv_feature_mp3_import;
      TextView txvFeatureMp3Import = ViewBindings.findChildViewById(rootView, id);
      if (txvFeatureMp3Import == null) {
        break missingId;
      }

      id = R.id.txv_feature_offline;
      TextView txvFeatureOffline = ViewBindings.findChildViewById(rootView, id);
      if (txvFeatureOffline == null) {
        break missingId;
      }

      id = R.id.txv_feature_pitch;
      TextView txvFeaturePitch = ViewBindings.findChildViewById(rootView, id);
      if (txvFeaturePitch == null) {
        break missingId;
      }

      id = R.id.txv_feature_public_license;
      TextView txvFeaturePublicLicense = ViewBindings.findChildViewById(rootView, id);
      if (txvFeaturePublicLicense == null) {
        break missingId;
      }

      id = R.id.txv_feature_songs;
      TextView txvFeatureSongs = ViewBindings.findChildViewById(rootView, id);
      if (txvFeatureSongs == null) {
        break missingId;
      }

      id = R.id.txv_feature_tracks;
      TextView txvFeatureTracks = ViewBindings.findChildViewById(rootView, id);
      if (txvFeatureTracks == null) {
        break missingId;
      }

      id = R.id.txv_plan_desc;
      TextView txvPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvPlanDesc == null) {
        break missingId;
      }

      id = R.id.txv_plan_title;
      TextView txvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPlanTitle == null) {
        break missingId;
      }

      id = R.id.txv_privacy;
      TextView txvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txvPrivacy == null) {
        break missingId;
      }

      id = R.id.txv_tos;
      TextView txvTos = ViewBindings.findChildViewById(rootView, id);
      if (txvTos == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the layout root to be a
      // ScrollView and throws ClassCastException otherwise.
      return new FragmentSubscriptionFeatureBinding((ScrollView) rootView, btnSubscribe, txvCancel,
          txvFeatureChordDiagram, txvFeatureChordsSimplification, txvFeatureLoops,
          txvFeatureMp3Import, txvFeatureOffline, txvFeaturePitch, txvFeaturePublicLicense,
          txvFeatureSongs, txvFeatureTracks, txvPlanDesc, txvPlanTitle, txvPrivacy, txvTos);
    }
    // Turns the int id into a resource name of the form package:id/entry, so a missing txv_cancel,
    // for example, is reported by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null return contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
