/*
 * Holds typed references to the views of the layout_calling layout, so callers can reach each one
 * without their own lookups. A caller gets an instance from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or calls bind directly on a view that already
 * holds this layout. bind looks up every required child by ID in a fixed order. It then either
 * builds the binding from all of them or throws, naming the first ID it could not find. The fields
 * never change after construction, and getRoot returns the ConstraintLayout the lookups ran
 * against.
 */
package com.cb.bakcallkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakcallkit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.BroadcastView;
import com.ui.view.gift.GiftLayout;
import com.video.videoplayer.EmptyControlVideo;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once a binding exists. Each field is final, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class LayoutCallingBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy, kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final TextView callTimeTv;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout cslProgramLayout;

  @NonNull
  public final ConstraintLayout cslUnlockProLayout;

  /**
   * The editable input is declared as EditText, while etMessageInputOuter below is declared only
   * as TextView, so code that needs EditText-specific calls must use this field.
   */
  @NonNull
  public final EditText etMessageInput;

  @NonNull
  public final TextView etMessageInputOuter;

  /**
   * Declared as ImageView, as are flMike and flSwitchCamera, even though other fields with the
   * same prefix are FrameLayouts; code that handles these three must treat them as image views.
   */
  @NonNull
  public final ImageView flCloseCarmer;

  @NonNull
  public final ImageView flMike;

  @NonNull
  public final FrameLayout flMsgBoxOuter;

  @NonNull
  public final FrameLayout flRemoteView;

  @NonNull
  public final ImageView flSwitchCamera;

  @NonNull
  public final RelativeLayout freeTimeLayout;

  /**
   * A GiftLayout from the com.ui.view.gift package; bind only checks that it is present and of
   * this type, and does no set-up on it.
   */
  @NonNull
  public final GiftLayout giftLayout;

  @NonNull
  public final ImageView ivCallClose;

  @NonNull
  public final ImageView ivCallReport;

  @NonNull
  public final ImageView ivMessageEmoji;

  @NonNull
  public final ImageView ivMessageEmojiOuter;

  @NonNull
  public final ImageView ivMessageSend;

  @NonNull
  public final ImageView ivVideoGift;

  /**
   * This field, likeImg and sendLikeLottieImg are typed as LottieAnimationView, so callers get
   * that class's animation methods directly without casting.
   */
  @NonNull
  public final LottieAnimationView ivVideoProgram;

  @NonNull
  public final LottieAnimationView likeImg;

  @NonNull
  public final LinearLayout llBtnBottom;

  @NonNull
  public final LinearLayout llMessageBox;

  @NonNull
  public final FrameLayout localViewLayout;

  @NonNull
  public final RelativeLayout receiveLikeLayout;

  @NonNull
  public final TextView receiveLikeTv;

  /**
   * This field and rivProgramUserAvatar use the RoundedImageView class from
   * com.makeramen.roundedimageview rather than a plain ImageView.
   */
  @NonNull
  public final RoundedImageView rivProgramUnlockIv;

  @NonNull
  public final RoundedImageView rivProgramUserAvatar;

  @NonNull
  public final RelativeLayout sendLikeLayout;

  @NonNull
  public final LottieAnimationView sendLikeLottieImg;

  @NonNull
  public final TextView sendLikeLottieTv;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvLeftTimePay;

  @NonNull
  public final TextView tvNoMoney;

  @NonNull
  public final TextView tvProdramDiamonds;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvProgramUnlockName;

  @NonNull
  public final TextView tvProgramUnlockTxt;

  @NonNull
  public final TextView tvProgramUserName;

  /**
   * The last field in lookup order, so it is reported as missing only when every other required
   * view was found.
   */
  @NonNull
  public final EmptyControlVideo videoPlayer;

  /**
   * Stores each looked-up view unchanged. The parameter order must match the argument list in bind
   * exactly: neighbouring parameters often share a type, such as the runs of TextView, so a swap
   * would still compile but bind the wrong view to a field.
   */
  private LayoutCallingBinding(@NonNull ConstraintLayout rootView, @NonNull BroadcastView broadcastView,
      @NonNull TextView callTimeTv, @NonNull RecyclerView chatRecyclerView,
      @NonNull ConstraintLayout cslProgramLayout, @NonNull ConstraintLayout cslUnlockProLayout,
      @NonNull EditText etMessageInput, @NonNull TextView etMessageInputOuter,
      @NonNull ImageView flCloseCarmer, @NonNull ImageView flMike,
      @NonNull FrameLayout flMsgBoxOuter, @NonNull FrameLayout flRemoteView,
      @NonNull ImageView flSwitchCamera, @NonNull RelativeLayout freeTimeLayout,
      @NonNull GiftLayout giftLayout, @NonNull ImageView ivCallClose,
      @NonNull ImageView ivCallReport, @NonNull ImageView ivMessageEmoji,
      @NonNull ImageView ivMessageEmojiOuter, @NonNull ImageView ivMessageSend,
      @NonNull ImageView ivVideoGift, @NonNull LottieAnimationView ivVideoProgram,
      @NonNull LottieAnimationView likeImg, @NonNull LinearLayout llBtnBottom,
      @NonNull LinearLayout llMessageBox, @NonNull FrameLayout localViewLayout,
      @NonNull RelativeLayout receiveLikeLayout, @NonNull TextView receiveLikeTv,
      @NonNull RoundedImageView rivProgramUnlockIv, @NonNull RoundedImageView rivProgramUserAvatar,
      @NonNull RelativeLayout sendLikeLayout, @NonNull LottieAnimationView sendLikeLottieImg,
      @NonNull TextView sendLikeLottieTv, @NonNull TextView tvLeftTime,
      @NonNull TextView tvLeftTimePay, @NonNull TextView tvNoMoney,
      @NonNull TextView tvProdramDiamonds, @NonNull TextView tvProgramName,
      @NonNull TextView tvProgramUnlockName, @NonNull TextView tvProgramUnlockTxt,
      @NonNull TextView tvProgramUserName, @NonNull EmptyControlVideo videoPlayer) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.callTimeTv = callTimeTv;
    this.chatRecyclerView = chatRecyclerView;
    this.cslProgramLayout = cslProgramLayout;
    this.cslUnlockProLayout = cslUnlockProLayout;
    this.etMessageInput = etMessageInput;
    this.etMessageInputOuter = etMessageInputOuter;
    this.flCloseCarmer = flCloseCarmer;
    this.flMike = flMike;
    this.flMsgBoxOuter = flMsgBoxOuter;
    this.flRemoteView = flRemoteView;
    this.flSwitchCamera = flSwitchCamera;
    this.freeTimeLayout = freeTimeLayout;
    this.giftLayout = giftLayout;
    this.ivCallClose = ivCallClose;
    this.ivCallReport = ivCallReport;
    this.ivMessageEmoji = ivMessageEmoji;
    this.ivMessageEmojiOuter = ivMessageEmojiOuter;
    this.ivMessageSend = ivMessageSend;
    this.ivVideoGift = ivVideoGift;
    this.ivVideoProgram = ivVideoProgram;
    this.likeImg = likeImg;
    this.llBtnBottom = llBtnBottom;
    this.llMessageBox = llMessageBox;
    this.localViewLayout = localViewLayout;
    this.receiveLikeLayout = receiveLikeLayout;
    this.receiveLikeTv = receiveLikeTv;
    this.rivProgramUnlockIv = rivProgramUnlockIv;
    this.rivProgramUserAvatar = rivProgramUserAvatar;
    this.sendLikeLayout = sendLikeLayout;
    this.sendLikeLottieImg = sendLikeLottieImg;
    this.sendLikeLottieTv = sendLikeLottieTv;
    this.tvLeftTime = tvLeftTime;
    this.tvLeftTimePay = tvLeftTimePay;
    this.tvNoMoney = tvNoMoney;
    this.tvProdramDiamonds = tvProdramDiamonds;
    this.tvProgramName = tvProgramName;
    this.tvProgramUnlockName = tvProgramUnlockName;
    this.tvProgramUnlockTxt = tvProgramUnlockTxt;
    this.tvProgramUserName = tvProgramUserName;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the same view that bind received. After inflate with attachToParent set to true, it is
   * already a child of parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false). With no parent, LayoutInflater ignores the
   * root's layout parameters, and the caller must place getRoot() into a container or set it as
   * content itself.
   */
  @NonNull
  public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the inflater returns
    // the layout's own root and not parent. Passing parent still lets the root's layout parameters
    // be built for that container.
    View root = inflater.inflate(R.layout.layout_calling, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout's top view, which bind needs
    // because it casts that view to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, so inflate never returns a partly filled
    // binding; with attachToParent true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, as long as it is the root of this layout. rootView must be
   * a ConstraintLayout or the final cast throws ClassCastException, and every ID below must be
   * found under it.
   */
  @NonNull
  public static LayoutCallingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so after a break it still holds the ID that failed. Example:
    // broadcastView and call_time_tv are found but chat_recyclerView is not; the break leaves id
    // equal to R.id.chat_recyclerView and skips the remaining lookups.
    missingId: {
      id = R.id.broadcastView;
      // The result is cast to the declared type at this assignment. A view that exists under this
      // ID but has a different class throws ClassCastException instead of taking the missing-ID
      // path.
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several IDs are absent only the first one in this
      // order is reported.
      id = R.id.call_time_tv;
      TextView callTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (callTimeTv == null) {
        break missingId;
      }

      id = R.id.chat_recyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.cslProgramLayout;
      ConstraintLayout cslProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (cslProgramLayout == null) {
        break missingId;
      }

      id = R.id.cslUnlockProLayout;
      ConstraintLayout cslUnlockProLayout = ViewBindings.findChildViewById(rootView, id);
      if (cslUnlockProLayout == null) {
        break missingId;
      }

      id = R.id.et_message_input;
      EditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      // Checked separately from et_message_input, so both the inner EditText and this outer
      // TextView must exist for binding to succeed.
      id = R.id.et_message_input_outer;
      TextView etMessageInputOuter = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInputOuter == null) {
        break missingId;
      }

      id = R.id.fl_close_carmer;
      ImageView flCloseCarmer = ViewBindings.findChildViewById(rootView, id);
      if (flCloseCarmer == null) {
        break missingId;
      }

      id = R.id.fl_mike;
      ImageView flMike = ViewBindings.findChildViewById(rootView, id);
      if (flMike == null) {
        break missingId;
      }

      id = R.id.fl_msg_box_outer;
      FrameLayout flMsgBoxOuter = ViewBindings.findChildViewById(rootView, id);
      if (flMsgBoxOuter == null) {
        break missingId;
      }

      id = R.id.fl_remote_view;
      FrameLayout flRemoteView = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteView == null) {
        break missingId;
      }

      id = R.id.fl_switch_camera;
      ImageView flSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchCamera == null) {
        break missingId;
      }

      id = R.id.free_time_layout;
      RelativeLayout freeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeLayout == null) {
        break missingId;
      }

      // Custom view types such as GiftLayout and BroadcastView go through the same generic lookup;
      // nothing here calls any of their methods.
      id = R.id.giftLayout;
      GiftLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.iv_call_close;
      ImageView ivCallClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCallClose == null) {
        break missingId;
      }

      id = R.id.iv_call_report;
      ImageView ivCallReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReport == null) {
        break missingId;
      }

      id = R.id.iv_message_emoji;
      ImageView ivMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageEmoji == null) {
        break missingId;
      }

      id = R.id.iv_message_emoji_outer;
      ImageView ivMessageEmojiOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageEmojiOuter == null) {
        break missingId;
      }

      id = R.id.iv_message_send;
      ImageView ivMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSend == null) {
        break missingId;
      }

      id = R.id.iv_video_gift;
      ImageView ivVideoGift = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGift == null) {
        break missingId;
      }

      // The lookup takes its type from the assignment target, so this ID must resolve to a
      // LottieAnimationView.
      id = R.id.iv_video_program;
      LottieAnimationView ivVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoProgram == null) {
        break missingId;
      }

      id = R.id.like_img;
      LottieAnimationView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.ll_btn_bottom;
      LinearLayout llBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBottom == null) {
        break missingId;
      }

      id = R.id.ll_message_box;
      LinearLayout llMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBox == null) {
        break missingId;
      }

      id = R.id.local_view_layout;
      FrameLayout localViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (localViewLayout == null) {
        break missingId;
      }

      id = R.id.receive_like_layout;
      RelativeLayout receiveLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLikeLayout == null) {
        break missingId;
      }

      id = R.id.receive_like_tv;
      TextView receiveLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveLikeTv == null) {
        break missingId;
      }

      // Unlike most IDs in this method, which use underscores, this one and the following
      // rivProgram and tvProgram IDs are camel case, matching the names used in the layout
      // resource.
      id = R.id.rivProgramUnlockIv;
      RoundedImageView rivProgramUnlockIv = ViewBindings.findChildViewById(rootView, id);
      if (rivProgramUnlockIv == null) {
        break missingId;
      }

      id = R.id.rivProgramUserAvatar;
      RoundedImageView rivProgramUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivProgramUserAvatar == null) {
        break missingId;
      }

      id = R.id.send_like_layout;
      RelativeLayout sendLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLikeLayout == null) {
        break missingId;
      }

      id = R.id.send_like_lottie_img;
      LottieAnimationView sendLikeLottieImg = ViewBindings.findChildViewById(rootView, id);
      if (sendLikeLottieImg == null) {
        break missingId;
      }

      id = R.id.send_like_lottie_tv;
      TextView sendLikeLottieTv = ViewBindings.findChildViewById(rootView, id);
      if (sendLikeLottieTv == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_left_time_pay;
      TextView tvLeftTimePay = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimePay == null) {
        break missingId;
      }

      id = R.id.tv_no_money;
      TextView tvNoMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoney == null) {
        break missingId;
      }

      // The ID is spelled tvProdramDiamonds here and in the field name. Any rename has to change
      // the layout resource, the R.id reference and the field together, or this lookup fails at
      // runtime.
      id = R.id.tvProdramDiamonds;
      TextView tvProdramDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvProdramDiamonds == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tvProgramUnlockName;
      TextView tvProgramUnlockName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUnlockName == null) {
        break missingId;
      }

      id = R.id.tvProgramUnlockTxt;
      TextView tvProgramUnlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUnlockTxt == null) {
        break missingId;
      }

      id = R.id.tvProgramUserName;
      TextView tvProgramUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUserName == null) {
        break missingId;
      }

      // The final lookup. Reaching the return below means all required views were present.
      id = R.id.video_player;
      EmptyControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView sits outside
      // the null checks, so a root that is not a ConstraintLayout throws ClassCastException here
      // rather than the missing-ID error.
      return new LayoutCallingBinding((ConstraintLayout) rootView, broadcastView, callTimeTv,
          chatRecyclerView, cslProgramLayout, cslUnlockProLayout, etMessageInput,
          etMessageInputOuter, flCloseCarmer, flMike, flMsgBoxOuter, flRemoteView, flSwitchCamera,
          freeTimeLayout, giftLayout, ivCallClose, ivCallReport, ivMessageEmoji, ivMessageEmojiOuter,
          ivMessageSend, ivVideoGift, ivVideoProgram, likeImg, llBtnBottom, llMessageBox,
          localViewLayout, receiveLikeLayout, receiveLikeTv, rivProgramUnlockIv,
          rivProgramUserAvatar, sendLikeLayout, sendLikeLottieImg, sendLikeLottieTv, tvLeftTime,
          tvLeftTimePay, tvNoMoney, tvProdramDiamonds, tvProgramName, tvProgramUnlockName,
          tvProgramUnlockTxt, tvProgramUserName, videoPlayer);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry. The message then
    // names the view, for example ending in ":id/chat_recyclerView", rather than showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return contract, so callers of
    // bind and inflate never need a null check on the binding itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
