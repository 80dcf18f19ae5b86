/*
 * Binds the audio_record_layout layout, a LinearLayout root holding one required ImageView,
 * pressAudioView. inflate builds the tree and calls bind, which throws NullPointerException with
 * the resource name of press_audio_view if that view is not found.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakimkit.R;

public final class AudioRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pressAudioView;

  private AudioRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pressAudioView) {
    this.rootView = rootView;
    this.pressAudioView = pressAudioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent, if given, only supplies layout params. Attaching
    // happens below, so a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.audio_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view's ID.
    int id;
    // With a single lookup, any break leaves id as R.id.press_audio_view.
    missingId: {
      id = R.id.press_audio_view;
      ImageView pressAudioView = ViewBindings.findChildViewById(rootView, id);
      if (pressAudioView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new AudioRecordLayoutBinding((LinearLayout) rootView, pressAudioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
