/*
 * Wraps the view tree of activity_web: a progress bar over a WebView. The inflate methods build
 * the tree, add it to parent only on request, and pass it to bind. bind fetches progress_bar and
 * then web_view, and builds the binding only when both exist.
 */
package com.cb.bakweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakweb.R$id;
import com.cb.bakweb.R$layout;

/**
 * Holds the views of activity_web.
 */
public final class ActivityWebBinding implements ViewBinding {
  /**
   * Returned by getRoot; set only through bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Private; reached only from bind, after both lookups succeed.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The progress bar is looked up first, so a layout missing both views reports progress_bar.
      id = R$id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R$id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a ViewGroup root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityWebBinding((LinearLayout) rootView, progressBar, webView);
    }
    // Example: with web_view missing, id is R$id.web_view and the message ends in its
    // package:id/web_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
