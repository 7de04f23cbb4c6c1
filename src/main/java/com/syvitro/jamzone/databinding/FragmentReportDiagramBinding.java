/*
 * Wraps the report layout's root and eighteen of its child views in final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_report_diagram and passes its root to bind. bind resolves each child by id and
 * only then calls the private constructor, so an instance exists only when every view was found. A
 * caller that already holds an inflated root can call bind directly.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentReportDiagramBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot; bind casts it to ConstraintLayout, so
   * the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and filled from a lookup that bind has checked for null, so none of
   * them is null after construction.
   */
  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout clReportInfo;

  @NonNull
  public final ConstraintLayout clReportType;

  @NonNull
  public final ConstraintLayout clReportValue;

  @NonNull
  public final EditText edtIssue;

  @NonNull
  public final AppCompatImageView imvExit;

  @NonNull
  public final Spinner issueSpinner;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final AppCompatTextView txvChord;

  @NonNull
  public final AppCompatTextView txvChordValue;

  @NonNull
  public final AppCompatTextView txvIssue;

  @NonNull
  public final AppCompatTextView txvSong;

  @NonNull
  public final AppCompatTextView txvSongValue;

  @NonNull
  public final AppCompatTextView txvTimeCode;

  @NonNull
  public final AppCompatTextView txvTimeCodeValue;

  @NonNull
  public final MaterialTextView txvTitle;

  /**
   * Private, so bind is the only way to build one; it stores its arguments as given and checks
   * nothing, leaving all validation to bind.
   */
  private FragmentReportDiagramBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull ConstraintLayout clReportInfo, @NonNull ConstraintLayout clReportType,
      @NonNull ConstraintLayout clReportValue, @NonNull EditText edtIssue,
      @NonNull AppCompatImageView imvExit, @NonNull Spinner issueSpinner,
      @NonNull View separator1, @NonNull View separator2, @NonNull View topSeparator,
      @NonNull AppCompatTextView txvChord, @NonNull AppCompatTextView txvChordValue,
      @NonNull AppCompatTextView txvIssue, @NonNull AppCompatTextView txvSong,
      @NonNull AppCompatTextView txvSongValue, @NonNull AppCompatTextView txvTimeCode,
      @NonNull AppCompatTextView txvTimeCodeValue, @NonNull MaterialTextView txvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clReportInfo = clReportInfo;
    this.clReportType = clReportType;
    this.clReportValue = clReportValue;
    this.edtIssue = edtIssue;
    this.imvExit = imvExit;
    this.issueSpinner = issueSpinner;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.topSeparator = topSeparator;
    this.txvChord = txvChord;
    this.txvChordValue = txvChordValue;
    this.txvIssue = txvIssue;
    this.txvSong = txvSong;
    this.txvSongValue = txvSongValue;
    this.txvTimeCode = txvTimeCode;
    this.txvTimeCodeValue = txvTimeCodeValue;
    this.txvTitle = txvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching; the root then gets
   * no layout params from a parent, because the inflater has none to derive them from.
   */
  @NonNull
  public static FragmentReportDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even when the root is not
   * attached; if attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentReportDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so bind receives the layout's own
    // root rather than the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_report_diagram, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a child is missing the exception comes after the
      // root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the children in a fixed order and stops at the first one that is absent. For example, if
   * btn_send is found but cl_report_info is not, id still holds R.id.cl_report_info at the break,
   * and the exception names that resource. A rootView that is not a ConstraintLayout fails at the
   * cast with a ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentReportDiagramBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step writes id before its lookup, so the value left after a break is the id that was
      // not found.
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_report_info;
      ConstraintLayout clReportInfo = ViewBindings.findChildViewById(rootView, id);
      if (clReportInfo == null) {
        break missingId;
      }

      id = R.id.cl_report_type;
      ConstraintLayout clReportType = ViewBindings.findChildViewById(rootView, id);
      if (clReportType == null) {
        break missingId;
      }

      id = R.id.cl_report_value;
      ConstraintLayout clReportValue = ViewBindings.findChildViewById(rootView, id);
      if (clReportValue == null) {
        break missingId;
      }

      id = R.id.edt_issue;
      EditText edtIssue = ViewBindings.findChildViewById(rootView, id);
      if (edtIssue == null) {
        break missingId;
      }

      id = R.id.imv_exit;
      AppCompatImageView imvExit = ViewBindings.findChildViewById(rootView, id);
      if (imvExit == null) {
        break missingId;
      }

      id = R.id.issue_spinner;
      Spinner issueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (issueSpinner == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.txv_chord;
      AppCompatTextView txvChord = ViewBindings.findChildViewById(rootView, id);
      if (txvChord == null) {
        break missingId;
      }

      id = R.id.txv_chord_value;
      AppCompatTextView txvChordValue = ViewBindings.findChildViewById(rootView, id);
      if (txvChordValue == null) {
        break missingId;
      }

      id = R.id.txv_issue;
      AppCompatTextView txvIssue = ViewBindings.findChildViewById(rootView, id);
      if (txvIssue == null) {
        break missingId;
      }

      id = R.id.txv_song;
      AppCompatTextView txvSong = ViewBindings.findChildViewById(rootView, id);
      if (txvSong == null) {
        break missingId;
      }

      id = R.id.txv_song_value;
      AppCompatTextView txvSongValue = ViewBindings.findChildViewById(rootView, id);
      if (txvSongValue == null) {
        break missingId;
      }

      id = R.id.txv_time_code;
      AppCompatTextView txvTimeCode = ViewBindings.findChildViewById(rootView, id);
      if (txvTimeCode == null) {
        break missingId;
      }

      id = R.id.txv_time_code_value;
      AppCompatTextView txvTimeCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (txvTimeCodeValue == null) {
        break missingId;
      }

      id = R.id.txv_title;
      MaterialTextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      return new FragmentReportDiagramBinding((ConstraintLayout) rootView, btnSend, clReportInfo,
          clReportType, clReportValue, edtIssue, imvExit, issueSpinner, separator1, separator2,
          topSeparator, txvChord, txvChordValue, txvIssue, txvSong, txvSongValue, txvTimeCode,
          txvTimeCodeValue, txvTitle);
    }
    // The local String can share its name with the block label because Java keeps labels and
    // variables in separate namespaces; getResourceName turns the numeric id into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
