/*
 * Binds the ten views of a merge layout for the chat input area: an EditText, image views,
 * relative layouts, an AudioRecordView, a LottieAnimationView and a LinearLayout. The container
 * the layout was merged into is both what bind searches and what getRoot returns. inflate adds the
 * merged children to parent and then binds on parent. bind resolves each id in order and builds
 * the binding only when all ten are found. Otherwise it throws and names the first missing id.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.widget.audio.AudioRecordView;

import com.cb.bakimkit.R;

/**
 * Typed view handles for R.layout.layout_chatting_bottom, the chat input bar merged into the chat screen; bound on the screen root.
 */
public final class LayoutChattingBottomBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is the host container rather than a layout-defined root, so
   * bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etMessageInput;

  @NonNull
  public final ImageView ivAudioImg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final AudioRecordView llMessageRecorder;

  @NonNull
  public final RelativeLayout rlMessageEmoji;

  @NonNull
  public final RelativeLayout rlMessageGift;

  @NonNull
  public final RelativeLayout rlMessageImg;

  /**
   * The view with id rl_message_program must be a LottieAnimationView. Any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView rlMessageProgram;

  @NonNull
  public final ImageView rlMessageVideo;

  /**
   * root_bottom is a LinearLayout inside the merged content. It is not the binding's root, which
   * stays the host container.
   */
  @NonNull
  public final LinearLayout rootBottom;

  private LayoutChattingBottomBinding(@NonNull View rootView, @NonNull EditText etMessageInput, @NonNull ImageView ivAudioImg, @NonNull ImageView ivSend, @NonNull AudioRecordView llMessageRecorder, @NonNull RelativeLayout rlMessageEmoji, @NonNull RelativeLayout rlMessageGift, @NonNull RelativeLayout rlMessageImg, @NonNull LottieAnimationView rlMessageProgram, @NonNull ImageView rlMessageVideo, @NonNull LinearLayout rootBottom) {
    this.rootView = rootView;
    this.etMessageInput = etMessageInput;
    this.ivAudioImg = ivAudioImg;
    this.ivSend = ivSend;
    this.llMessageRecorder = llMessageRecorder;
    this.rlMessageEmoji = rlMessageEmoji;
    this.rlMessageGift = rlMessageGift;
    this.rlMessageImg = rlMessageImg;
    this.rlMessageProgram = rlMessageProgram;
    this.rlMessageVideo = rlMessageVideo;
    this.rootBottom = rootBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which must not be null.
   */
  @NonNull
  public static LayoutChattingBottomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Runtime guard for Java callers that ignore @NonNull. A null root cannot host a merge
    // layout's children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate(resource, root) attaches when root is non-null. The merged children are appended to
    // parent after its existing children.
    inflater.inflate(R.layout.layout_chatting_bottom, parent);
    // Because the lookups run on parent, every child of the container is searched, not only the
    // merged ones. If a view with the same id comes earlier in child order, it is returned first.
    return bind(parent);
  }

  /**
   * Looks each view up by id and reports the first one missing.
   */
  @NonNull
  public static LayoutChattingBottomBinding bind(@NonNull View rootView) {
    // Ten ids are checked in a fixed order, and id is assigned before each lookup. For example, if
    // iv_send and root_bottom are both absent, the exception names iv_send.
    int id;
    missingId: {
      id = R.id.et_message_input;
      EditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.iv_audio_img;
      ImageView ivAudioImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioImg == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_message_recorder;
      // AudioRecordView comes from a separate widget package. A view with this id that is not of
      // that class fails with ClassCastException here.
      AudioRecordView llMessageRecorder = ViewBindings.findChildViewById(rootView, id);
      if (llMessageRecorder == null) {
        break missingId;
      }

      id = R.id.rl_message_emoji;
      RelativeLayout rlMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageEmoji == null) {
        break missingId;
      }

      id = R.id.rl_message_gift;
      RelativeLayout rlMessageGift = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageGift == null) {
        break missingId;
      }

      id = R.id.rl_message_img;
      RelativeLayout rlMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageImg == null) {
        break missingId;
      }

      id = R.id.rl_message_program;
      LottieAnimationView rlMessageProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageProgram == null) {
        break missingId;
      }

      id = R.id.rl_message_video;
      ImageView rlMessageVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageVideo == null) {
        break missingId;
      }

      id = R.id.root_bottom;
      LinearLayout rootBottom = ViewBindings.findChildViewById(rootView, id);
      if (rootBottom == null) {
        break missingId;
      }

      return new LayoutChattingBottomBinding(rootView, etMessageInput, ivAudioImg, ivSend, llMessageRecorder, rlMessageEmoji, rlMessageGift, rlMessageImg, rlMessageProgram, rlMessageVideo, rootBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id into "package:id/name", so the thrown message identifies
    // the layout entry directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
