/*
 * Renders a chat conversation's IMMessage list as rows in one vlayout linear column, with one
 * layout per message kind and, for several kinds, per side. getItemViewType turns message_type
 * plus a sender check into a view-type constant, getLayoutId maps that to a layout, and
 * onBindItemView dispatches on the payload's runtime class to one bind method per kind. Bind
 * methods share helpers for send status, avatars and the one-minute timestamp rule. Media rows
 * download missing files, store the local path, refresh and persist the message, and translations
 * follow the same write-back path. Host screens get taps through nullable lambdas and
 * ChatAdapterListener, and countdown timers run until expiry, a rebind of the same view, or
 * cancelCountDown.
 */
package com.cb.bakimkit.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MaskFilterSpan
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.request.RequestOptions
import com.cb.bakimkit.R
import com.cb.bakimkit.dialog.SendSuperLikeDialogBak
import com.cb.base.VideoPlayerActivity
import com.cb.im.BakFileHelper
import com.cb.im.FileDownLoadListener
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.UserInfoListener
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AnchorReceivedGiftMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.IntimateValueMessage
import com.cb.rtm.im.entity.custom.OfficialMessage
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.entity.custom.OfficialPayActivityMessage
import com.cb.rtm.im.entity.custom.OfficialVipMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.TipMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.cb.script.ScriptListener
import com.cb.script.ScriptManager
import com.cb.tools.ViewUtil
import com.cb.widget.audio.MediaManager
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.ext.gone
import com.library.common.ext.invisible
import com.library.common.ext.setThrottleListener
import com.library.common.ext.visible
import com.library.common.glide.GlideImageEngine
import com.library.common.glide.ImageLoader
import com.library.common.handler.ThreadPool
import com.library.common.holder.SuperViewHolder
import com.library.common.joinParam
import com.library.common.rx.RxSchedulers
import com.library.common.translate.TranslateCallBack
import com.library.common.translate.TranslateHelper
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager
import com.library.common.utils.SpanUtils
import com.library.common.utils.TimeUtil
import com.library.common.utils.UIUtils
import com.library.common.view.CommonToast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.StoryScript
import com.vanniktech.emoji.EmojiTextView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Row data lives in mList, inherited from BaseVLayoutAdapter, and is read by adapter position
 * throughout. mContext is used for strings, the clipboard and intents, and is cast to Activity for
 * image previews, so those taps need an Activity context. Each public lambda property is invoked
 * with a safe call, so leaving one null makes the matching tap do nothing.
 */
class ChattingAdapter(context: Context) : BaseVLayoutAdapter<IMMessage>(context) {
    //模糊消息点击
    var onBlurMsgClickAction: ((isBlur: Boolean, blurType: String, isBlurIcon: Int?, blurId: Int?, message: IMMessage) -> Unit)? =
        null

    //送礼物
    var onSendGift: ((GiftsBean) -> Unit)? = null

    //语音播放
    private var lastPlayPosition = -1

    /**
     * 消息翻译
     */
    var onTranslateAction: (() -> Unit)? = null

    /**
     * 接听视频通话
     */
    var onCallAction: (() -> Unit)? = null

    /**
     * 参加支付活动
     */
    var onOfficialPayActivityAction: ((proId:Int)->Unit)? = null

    /**
     * 添加好友
     */
    var onAddFriendAction: (() -> Unit)? = null

    /**
     * Set through setResendListener. It receives resend requests from the failed-send icon and
     * gift or intimacy dialog requests from the intimacy card; while it is null those taps have no
     * effect.
     */
    private var listener: ChatAdapterListener? = null

    private var disposable: Disposable? = null

    /**
     * Read once on first access and kept for the adapter's lifetime. Every "is this my message"
     * decision compares it with sender_id, both when choosing the view type and when picking the
     * voice icon set in audio rows.
     */
    private val userId: String by lazy { UserManager.instance().getUid() }

    //text message
    private val ITEM_TEXT_ME = 0
    /**
     * View-type constants. Each value is returned by getItemViewType and mapped to a layout in
     * getLayoutId. They must stay distinct, because RecyclerView recycles holders per view type
     * and two kinds sharing a number would be bound into the wrong layout.
     */
    private val ITEM_TEXT_OTHER = 1
    //image message
    private val ITEM_IMG_ME = 2
    /**
     * Blurred images reuse the peer image layout, so that layout must also hold the ivMsgFlag
     * badge used by bindBlurImageMsg.
     */
    private val ITEM_IMG_OTHER = 3
    //audio message
    private val ITEM_AUDIO_ME = 4
    /**
     * Voice rows, chosen for message_type 3 and split by sender.
     */
    private val ITEM_AUDIO_OTHER = 5
    //gift message
    private val ITEM_GIFT_ME = 6
    //video message
    private val ITEM_VIDEO_ME = 7
    /**
     * Blurred videos reuse this peer video layout as well.
     */
    private val ITEM_VIDEO_OTHER = 8
    //call video message
    private val ITEM_VIDEO_CALL_ME = 9
    /**
     * Call-record rows, chosen for message_type 6 and split by sender.
     */
    private val ITEM_VIDEO_CALL_OTHER = 10
    //notifycation message
    private val ITEM_OFFICAL_NOTIFY = 11
    //script
    private val ITEM_SCRIPT_OTHER = 12
    //program
    private val ITEM_PROGRAM_ME = 13
    /**
     * Program rows, chosen for message_type 11 and split by sender.
     */
    private val ITEM_PROGRAM_OTHER = 14
    //亲密度
    private val ITEM_INTIMATE = 15
    //超级点赞
    private val ITEM_ASK_SPUER_LIKE = 16
    //亲密度升级
    private val ITEM_INITMATE_UPGRADE = 17
    /**
     * Mapped from message_type 14 and drawn with the same layout as ITEM_GIFT_ME.
     */
    private val ITEM_INITMATE_UPGRADE_SEND = 18
    //官方 vip 消息
    private val ITEM_OFFICAL_VIP = 19
    //主播收到礼物
    private val ITEM_ANCHOR_RECEIVED_GIFT = 20
    //主播联系方式
    private val ITEM_ANCHOR_CONTACT = 21
    //消息模糊的图片
    private val ITEM_BLUR_IMAGE = 22
    //消息模糊的视频
    private val ITEM_BLUR_VIDEO = 23
    //消息模糊的文字
    private val ITEM_BLUR_TEXT = 24
    //消息视频等接通
    private val ITEM_CALL_VIDEO = 25
    //官方充值活动
    private val ITEM_PAY_ACTIVITY = 26
    //添加好友
    private val ITEM_ADD_FRIENDS = 27

    /**
     * Holds one countdown subscription per countdown TextView, keyed by that view's hashCode.
     * Because holders are recycled, rebinding the same view first disposes the timer stored under
     * its key, so one view never runs two countdowns at once.
     */
    private var countDownMap: SparseArray<Disposable>? = SparseArray()
    /**
     * Disposes every stored timer that is still running; the entries themselves stay in the map. A
     * host screen calls this when the rows go away, because Observable.interval otherwise keeps
     * ticking and keeps references to the row's views.
     */
    fun cancelCountDown() {
        countDownMap?.let {
            for (index in 0 until it.size()) {
                val key = it.keyAt(index)
                val value = it[key]
                if (!value.isDisposed)
                    value.dispose()
            }
        }
    }

    /**
     * Message ids whose translation request is in flight, mapped to the position at bind time. A
     * tap on a translate button starts a request only if the id is absent and no translation is
     * stored. A second tap while waiting removes the id, and translateResult removes it when the
     * answer arrives.
     */
    private val translationInMap: MutableMap<String, Int> by lazy { mutableMapOf() }

    fun setResendListener(listener: ChatAdapterListener?) {
        this.listener = listener
    }

    /**
     * A single LinearLayoutHelper lays every row out in one vertical column.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Chooses the view type from message_type and from whether the current user sent the item.
     * Example: message_type 2 from userId gives ITEM_IMG_ME (2), and from anyone else
     * ITEM_IMG_OTHER (3). message_type 9 and every unlisted type give ITEM_SCRIPT_OTHER when the
     * payload is a TextMessage with isScript() true, and the text pair otherwise. Gift, notify,
     * intimacy, blur, call-wait, pay-activity and add-friend kinds ignore the sender.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mList[position]
        val message_type = item.message_type
        // Own messages are those whose sender_id equals the cached current uid; this picks the me
        // or other layout for every split kind below.
        val isMe = (userId == item.sender_id)
        return when (message_type) {
            12 -> ITEM_INTIMATE
            4 -> ITEM_GIFT_ME
            11 -> {
                if (isMe) ITEM_PROGRAM_ME else ITEM_PROGRAM_OTHER
            }
            6 -> {
                if (isMe) ITEM_VIDEO_CALL_ME else ITEM_VIDEO_CALL_OTHER
            }
            5 -> {
                if (isMe) ITEM_VIDEO_ME else ITEM_VIDEO_OTHER
            }
            9 -> {
                val message = item.message as? TextMessage;
                // The cast is a safe cast, so a type-9 item whose payload is not a TextMessage
                // still falls back to the plain text layouts.
                if (message != null && message.isScript()) {
                    ITEM_SCRIPT_OTHER
                } else {
                    if (isMe) ITEM_TEXT_ME else ITEM_TEXT_OTHER
                }
            }
            3 -> {
                if (isMe) ITEM_AUDIO_ME else ITEM_AUDIO_OTHER
            }
            2 -> {
                if (isMe) ITEM_IMG_ME else ITEM_IMG_OTHER
            }
            8 -> {
                ITEM_OFFICAL_NOTIFY
            }
            10 -> {
                ITEM_ADD_FRIENDS
            }
            13 -> {
                //如果超级点赞
                val message = item.message as IntimateUpgradeMessage;
                // The cast above is unchecked, so a type-13 item must carry an
                // IntimateUpgradeMessage or getItemViewType throws ClassCastException. Both
                // resulting view types are bound by bindIntimateUpgradeMsg, which repeats the same
                // super-gift check.
                if (checkIsSuperGift(message)) ITEM_ASK_SPUER_LIKE else ITEM_INITMATE_UPGRADE
            }
            14 -> {
                ITEM_INITMATE_UPGRADE_SEND
            }
            15 -> {
                ITEM_OFFICAL_VIP
            }
            17 -> {
                ITEM_ANCHOR_RECEIVED_GIFT
            }
            20 -> {
                ITEM_ANCHOR_CONTACT
            }
            23 -> {
                ITEM_BLUR_TEXT
            }
            21 -> {
                ITEM_BLUR_IMAGE
            }
            22 -> {
                ITEM_BLUR_VIDEO
            }
            24 -> {
                ITEM_CALL_VIDEO
            }
            30 -> {
                ITEM_PAY_ACTIVITY
            }
            else -> {
                // Same fallback as type 9, applied to every message_type not listed above.
                val message = item.message as? TextMessage;
                if (message != null && message.isScript()) {
                    ITEM_SCRIPT_OTHER
                } else {
                    if (isMe) ITEM_TEXT_ME else ITEM_TEXT_OTHER
                }
            }
        }
    }

    fun checkIsSuperGift(message: CustomMessage): Boolean {
        // 判断labels  ^@\d+@$
        var labelsDesc: String? = ""
        when (message) {
            is IntimateUpgradeMessage -> {
                labelsDesc = message.labels
            }
            is GiftSendMessage -> {
                labelsDesc = message.labels
            }
        }

        // Null or empty labels are treated as a super gift.
        if (TextUtils.isEmpty(labelsDesc)) {
            return true
        }
        val regex = Regex("^@\\d+@$")
        if (labelsDesc != null && regex.matches(labelsDesc)) {
            // Strips the two "@" delimiters, so "@300@" becomes "300".
            val realentence = labelsDesc.substring(1, labelsDesc.length - 1)
            //判断是不是 200 到 300
            val value = realentence.toInt()
            // The range is inclusive, so both 200 and 300 count as a regular upgrade.
            return value !in 200..300
        }
        return true
    }

    /**
     * Several view types share layouts: blurred text, image and video use the peer text, image and
     * video layouts, and ITEM_INITMATE_UPGRADE_SEND uses the gift layout. Their bind methods look
     * up ids such as ivMsgFlag or translate_btn, so a shared layout must contain the views of
     * every type mapped to it. An unknown view type returns 0.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            ITEM_TEXT_ME -> R.layout.item_chat_text_me
            ITEM_TEXT_OTHER, ITEM_BLUR_TEXT -> R.layout.item_chat_text_other
            ITEM_IMG_ME -> R.layout.item_chat_image_me
            ITEM_IMG_OTHER, ITEM_BLUR_IMAGE -> R.layout.item_chat_image_other
            ITEM_AUDIO_ME -> R.layout.item_chat_audio_me
            ITEM_AUDIO_OTHER -> R.layout.item_chat_audio_other
            ITEM_GIFT_ME -> R.layout.item_chat_gift_me
            ITEM_VIDEO_ME -> R.layout.item_chat_video_me
            ITEM_VIDEO_OTHER, ITEM_BLUR_VIDEO -> R.layout.item_chat_video_other
            ITEM_VIDEO_CALL_ME -> R.layout.item_chat_call_me
            ITEM_VIDEO_CALL_OTHER -> R.layout.item_chat_call_other
            ITEM_OFFICAL_NOTIFY -> R.layout.item_chat_offical_notify
            ITEM_SCRIPT_OTHER -> R.layout.item_chat_script_other
            ITEM_PROGRAM_ME -> R.layout.item_chat_program_me
            ITEM_PROGRAM_OTHER -> R.layout.item_chat_program_other
            ITEM_INTIMATE -> R.layout.item_chat_intimate_value
            ITEM_ASK_SPUER_LIKE -> R.layout.item_chat_ask_super_like
            ITEM_INITMATE_UPGRADE -> R.layout.item_chat_intimate_upgrade
            ITEM_OFFICAL_VIP -> R.layout.item_vip_offical
            ITEM_INITMATE_UPGRADE_SEND -> R.layout.item_chat_gift_me
            ITEM_ANCHOR_RECEIVED_GIFT -> R.layout.item_anchor_received_gift
            ITEM_ANCHOR_CONTACT -> R.layout.item_chat_contact
            ITEM_CALL_VIDEO -> R.layout.item_chat_wait_call
            ITEM_PAY_ACTIVITY -> R.layout.item_chat_offical_pay_activity
            ITEM_ADD_FRIENDS -> R.layout.item_chat_add_friends
            else -> 0
        }
    }

    /**
     * Dispatches on the payload's runtime class, not on the view type chosen earlier. The first
     * matching branch wins, and TextMessage is tested last. A payload that matches no branch is
     * left unbound, so the recycled row keeps whatever the previous binding set.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        when (val message = item.message) {
            is AudioMessage -> {
                bindAudioMsg(item, holder, position)
            }
            is VideoMessage -> {
                bindVideoMsg(item, holder, position)
            }
            is ImageMessage -> {
                bindImageMsg(item, holder, position)
            }
            is GiftMessage -> {
                bindGiftMsg(item, holder, position)
            }
            is CallRecordMessage -> {
                bindCallMsg(item, holder, position)
            }
            is OfficialMessage -> {
                bindOfficalMsg(item, holder, position)
            }
            is OfficialNotityMessage -> {
                bindOfficalNotifyMsg(item, holder, position)
            }
            is ProgramMessage -> {
                bindProgramMsg(item, holder, position)
            }
            is IntimateValueMessage -> {
                bindIntimateValueMsg(item, holder, position)
            }
            is IntimateUpgradeMessage -> {
                bindIntimateUpgradeMsg(item, holder, position)
            }
            is OfficialVipMessage -> {
                bindOfficialVipMsg(item, holder, position)
            }
            is GiftSendMessage -> {
                bindGiftSendMsg(item, holder, position)
            }
            is AnchorReceivedGiftMessage -> {
                bindAnchorReceivedMsg(item, holder, position)
            }
            is AnchorContactMessage -> {
                bindAnchorContactMsg(item, holder, position)
            }
            is BlurTextMessage -> {
                bindBlurTextMsg(item, holder, position)
            }
            is BlurImageMessage -> {
                bindBlurImageMsg(item, holder, position)
            }
            is BlurVideoMessage -> {
                bindBlurVideoMsg(item, holder, position)
            }
            is CallVideoMessage -> {
                bindCallVideoMsg(item, holder, position)
            }
            is OfficialPayActivityMessage -> {
                bindOfficialPayActivityMsg(item, holder, position)
            }
            is TipMessage -> {
                bindTipMsg(item, holder, position)
            }
            is TextMessage -> {
                if (message.isScript()) {
                    bindScriptMsg(item, holder, position)
                } else {
                    bindText(item, holder, position)
                }
            }
        }
    }

    /**
     * Finds the first entry with the same message_id by a linear search, replaces it with the
     * given object and rebinds that row fully. When nothing matches, the list is untouched and no
     * notification fires.
     */
    fun updateMessageStatus(message: IMMessage) {
        var pos = -1
        val size = mList.size
        for (i in 0 until size) {
            val record = mList[i]
            if (record.message_id == message.message_id) {
                pos = i
                mList[i] = message
                break
            }
        }
        if (pos != -1)
            notifyItemChanged(pos)
    }

    /**
     * Same lookup and replacement as updateMessageStatus, except that the message is passed as the
     * change payload to notifyItemChanged.
     */
    fun updateGiftMessage(message: IMMessage) {
        var pos = -1
        for (i in 0 until mList.size) {
            if (mList[i].message_id == message.message_id) {
                pos = i
                break
            }
        }

        if (pos != -1) {
            mList[pos] = message
            notifyItemChanged(pos, message)
        }
    }

    /**
     * Asks UserService for the user asynchronously and loads the avatar, center-cropped, when the
     * callback arrives; a null user still loads the placeholder. The avatar click opens the anchor
     * home page with source "chat" only for a non-empty, all-digit uid that is neither the
     * configured official account nor the current user.
     */
    private fun loadAvatar(uid: String?, ivAvatar: ImageView?) {
        IMCore.getService(UserService::class.java).getUserInfo(uid, object : UserInfoListener {
            override fun onUserInfo(user: IMUser?) {
                ImageLoader.loadImgCenterCrop(
                    mContext,
                    user?.avatar,
                    ivAvatar,
                    R.drawable.shape_placeholder
                )
            }
        })
        ivAvatar?.setOnClickListener {
            if (!uid.isNullOrEmpty() && TextUtils.isDigitsOnly(uid)
                && uid != ConfigCenter.get().getOfficeAccount() && uid != UserManager.instance()
                    .getUid()
            ) {
                RouteHelper.startAnchorHomeActivity(uid.toInt(), "chat", true)
            }
        }
    }

    /**
     * Shows the timestamp only when this message comes more than one minute (60,000, so time_stamp
     * is treated as milliseconds) after the previous row. Example: a previous time of 1,000,000
     * and a current time of 1,070,000 differ by 70,000, so the time shows; a gap of 30,000 hides
     * it. Row 0 is compared against 0, so it shows for any positive time_stamp.
     */
    private fun calcTime(position: Int, record: IMMessage, tvTime: TextView?) {
        val lastMessageTime = getLastMessageTime(position)
        val createTime = record.time_stamp
        //大于一分钟显示时间
        if (createTime - lastMessageTime > 1 * 60 * 1000) {
            tvTime?.visibility = View.VISIBLE
            tvTime?.text = TimeUtil.getMdHMTime(createTime)
        } else {
            tvTime?.visibility = View.GONE
        }
    }


    /**
     * Returns the time of the row just above, or 0 for the first row; a null previous entry also
     * yields 0.
     */
    private fun getLastMessageTime(position: Int): Long {
        if (position > 0) {
            val lastMessage = mList[position - 1]
            return lastMessage?.time_stamp ?: 0L
        }
        return 0L;
    }

    /**
     * Maps the send status to the spinner and the fail icon. SENDING shows only the spinner,
     * SUCCESS shows neither, and any other status shows only the fail icon. The resend click is
     * attached in every case but can only be tapped while the icon is visible; it hands the
     * current item to the listener.
     */
    private fun handleMessageStatus(item: IMMessage, ivSendSending: View?, ivSendFail: View?) {
        when (item.status) {
            Status.SENDING -> {
                ivSendSending?.visibility = View.VISIBLE
                ivSendFail?.visibility = View.GONE
            }
            Status.SUCCESS -> {
                ivSendFail?.visibility = View.GONE
                ivSendSending?.visibility = View.GONE
            }
            else -> {
                ivSendFail?.visibility = View.VISIBLE
                ivSendSending?.visibility = View.GONE
            }
        }
        ivSendFail?.setOnClickListener {
            listener?.onResend(item)
        }
    }

    /**
     * Binds a plain text row with send status, an optional translation, copy on long press and an
     * on-demand translate button. A stored message_translate is shown under a divider with the
     * selected button icon; otherwise the translation area is hidden. Avatar and timestamp are
     * bound last.
     */
    private fun bindText(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as TextMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)

        val translateLine = holder?.getView<View>(R.id.translate_line);
        val tv_message_translate = holder?.getView<TextView>(R.id.tv_message_translate);
        val iv_translate_btn = holder?.getView<ImageView>(R.id.translate_btn);

        tvContent?.text = message.message_content

        handleMessageStatus(item, ivSendSending, ivSendFail)

        //处理翻译
        if (!message.message_translate.isNullOrEmpty()) {
            iv_translate_btn?.setImageResource(R.drawable.ic_chat_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tv_message_translate?.visibility = View.VISIBLE
            tv_message_translate?.text = message.message_translate
        } else {
            iv_translate_btn?.setImageResource(R.drawable.ic_chat_translate_def)
            translateLine?.visibility = View.GONE
            tv_message_translate?.visibility = View.GONE
        }

        // Copies the displayed text under an empty label and shows a toast. Returning false leaves
        // the long press unconsumed, so other long-click handling on the view can still run.
        tvContent?.setOnLongClickListener {
            val clipData = ClipData.newPlainText("", tvContent.text)
            val clipboardManager =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)
            CommonToast.makeText().show(R.string.copied)
            return@setOnLongClickListener false
        }
        iv_translate_btn?.setOnClickListener {
            // A translation is requested only when none is stored and none is pending for this id.
            // The row shows the in-translation placeholder at once, and the real text arrives
            // through translateResult, which stores it on the payload and rebinds. Otherwise the
            // tap only clears the pending marker, so a later tap can request again while the first
            // request may still complete.
            if (message.message_translate.isNullOrEmpty() && !translationInMap.containsKey(item.message_id)) {
                //触发翻译
                onTranslateAction?.invoke()
                translationInMap[item.message_id] = position
                iv_translate_btn.setImageResource(R.drawable.ic_chat_translate_sel)
                translateLine?.visibility = View.VISIBLE
                tv_message_translate?.visibility = View.VISIBLE
                tv_message_translate?.text = mContext.getString(R.string.in_translation)
                translateMessage(message.message_content, item)
            } else {
                //取消翻译
                translationInMap.remove(item.message_id)
            }
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Blurs the whole text with a BlurMaskFilter of radius 10 applied through a MaskFilterSpan.
     * The TextView is switched to a software layer first, because mask filters are not drawn under
     * hardware acceleration. Only the drawing is blurred; the TextView still holds the original
     * characters.
     */
    private fun makeTextBlur(text: String?, textView: TextView?) {
        textView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val spannableString = SpannableString(text)
        val blurMask = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        spannableString.setSpan(
            MaskFilterSpan(blurMask),
            0, spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView?.text = spannableString
    }

    /**
     * Binds an image row. It loads the local file_path with a placeholder, opens a single-image
     * PictureSelector preview on tap, and starts a download of media_url when no local path
     * exists. After a successful download file_path is filled in, so later binds load the local
     * file and skip the download.
     */
    private fun bindImageMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as ImageMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImage = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(item, ivSendSending, ivSendFail)
        val filePath = message.file_path
        val media = LocalMedia()
        media.path = filePath
        ImageLoader.loadImg(mContext, filePath, ivImage, R.drawable.shape_placeholder)
        ivImage?.setOnClickListener {
            // The context is cast to Activity here, so a non-Activity context makes this tap throw
            // ClassCastException.
            PictureSelector.create(mContext as Activity)
                .openPreview()
                .setImageEngine(GlideImageEngine.createGlideEngine())
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {

                    }

                    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                        return false
                    }
                }).startActivityPreview(0, false, arrayListOf(media))
        }

        // This runs on every bind until a download succeeds, so a row rebound while a download is
        // still running starts another one.
        if (filePath.isNullOrEmpty()) {
            startDownloadFile(position, message.media_url, "jpg", item)
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds a voice row. Only one clip plays at a time, tracked by lastPlayPosition: tapping
     * another row releases the current player and refreshes the old row to reset its icon, and
     * tapping the playing row stops it. Example: with row 3 playing, a tap on row 5 releases,
     * refreshes row 3, sets 5 and plays. A second tap on row 5 releases, refreshes row 5, resets
     * to -1 and returns.
     */
    private fun bindAudioMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as AudioMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvAudioDuration = holder?.getView<TextView>(R.id.tv_audio_duration)
        val llAudioRoot = holder?.getView<View>(R.id.ll_audio_root)
        val ivVoice = holder?.getView<ImageView>(R.id.iv_voice_anim)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(item, ivSendSending, ivSendFail)
        val filePath = message.file_path

        // Sets the idle icon for the sender's side, so a rebound row always starts from the still
        // image.
        if (userId == item.sender_id) {
            ivVoice?.setBackgroundResource(R.drawable.icon_chat_voice_me_03)
        } else {
            ivVoice?.setBackgroundResource(R.drawable.icon_chat_voice_other_03)
        }

        if (!filePath.isNullOrEmpty()) {
            // Formats the duration with two trailing apostrophes; an audio_duration of 12 shows
            // 12s''.
            tvAudioDuration?.text = String.format("%ss''", message.audio_duration)
            //播放
            llAudioRoot?.setOnClickListener {
                if (lastPlayPosition >= 0) {
                    MediaManager.release()
                    // Passing a non-null payload rebinds the old row, which restores its idle
                    // icon.
                    notifyItemChanged(lastPlayPosition, "")

                    if (lastPlayPosition == position) {
                        lastPlayPosition = -1
                        return@setOnClickListener
                    }
                }
                lastPlayPosition = position
                if (userId == item.sender_id) {
                    ivVoice?.setBackgroundResource(R.drawable.voice_play_me)
                } else {
                    ivVoice?.setBackgroundResource(R.drawable.voice_play_other)
                }

                // The play drawable must be an AnimationDrawable or this cast throws. Starting it
                // animates the voice waves until playback ends.
                val drawable = ivVoice?.background as AnimationDrawable
                drawable.start()
                // The completion callback stops the animation, clears lastPlayPosition and
                // restores the idle icon on the view captured at tap time.
                MediaManager.playSound(filePath) {
                    drawable.stop()
                    lastPlayPosition = -1
                    if (userId == item.sender_id) {
                        ivVoice?.setBackgroundResource(R.drawable.icon_chat_voice_me_03)
                    } else {
                        ivVoice?.setBackgroundResource(R.drawable.icon_chat_voice_other_03)
                    }
                }
            }
        } else {
            // Without a local file, the row shows no duration, ignores taps, and downloads the
            // clip with suffix "amr".
            tvAudioDuration?.text = ""
            llAudioRoot?.setOnClickListener(null)
            startDownloadFile(position, message.media_url, "amr", item)
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds a sent-gift row with name, price, icon and count; a count of 3 shows X3.
     */
    private fun bindGiftMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as GiftMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val tvGiftCount = holder?.getView<TextView>(R.id.tvGiftCount)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)

        val tvGiftTitle = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftPrice = holder?.getView<TextView>(R.id.tvGiftPrice)
        tvGiftTitle?.text = message.name
        tvGiftPrice?.text = "${message.price}"
        Log.e("TAG", "bindGiftMsg:" + item.status)

        handleMessageStatus(item, ivSendSending, ivSendFail)

        ImageLoader.loadImg(mContext, message.mid_pic, ivGiftIcon, R.drawable.shape_placeholder)

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)

        tvGiftCount?.text = "X" + message.count
    }

    /**
     * Binds a gift-send card. The top area and status fade to 30% opacity once is_receive_gift is
     * true and return to full opacity otherwise. The mark is visible for type 1 or 2 and hidden
     * for every other type.
     */
    private fun bindGiftSendMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as GiftSendMessage
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val tvSendStatus = holder?.getView<TextView>(R.id.tvSendStatus)
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvGiftMark = holder?.getView<TextView>(R.id.tvGiftMark)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val tvGiftCount = holder?.getView<TextView>(R.id.tvGiftCount)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)

        val tvGiftTitle = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftPrice = holder?.getView<TextView>(R.id.tvGiftPrice)
        tvGiftTitle?.text = message.name
        tvGiftPrice?.text = "${message.price}"

        Log.e("TAG", "bindGiftSendMsg: ${message.type}")

        //是否已接收礼物
        if (message.is_receive_gift) {
            // Both alpha values are set in each branch, so a recycled card never keeps the faded
            // look of an earlier message.
            cslTop?.setAlpha(0.3f)
            tvSendStatus?.setAlpha(0.3f)
        } else {
            cslTop?.setAlpha(1f)
            tvSendStatus?.setAlpha(1f)
        }

        when (message.type) {
            1 -> {
                tvGiftMark?.visible()
            }
            2 -> {
                tvGiftMark?.visible()
            }
            else -> {
                tvGiftMark?.gone()
            }
        }

        handleMessageStatus(item, ivSendSending, ivSendFail)

        ImageLoader.loadImg(mContext, message.mid_pic, ivGiftIcon, R.drawable.shape_placeholder)

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)

        tvGiftCount?.text = "X" + message.count
    }

    /**
     * Shows only the sender name and the gift picture; this row binds no avatar, timestamp or
     * status views.
     */
    private fun bindAnchorReceivedMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as AnchorReceivedGiftMessage
        val tvAnchorName = holder?.getView<TextView>(R.id.tvAnchorName)
        val giftIcon = holder?.getView<ImageView>(R.id.giftIcon)

        tvAnchorName?.text = item.sender_name
        ImageLoader.loadImg(mContext, message.mid_pic, giftIcon)
    }

    private fun bindVideoMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as VideoMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImage = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(item, ivSendSending, ivSendFail)
        val filePath = message.file_path
        val imgPath: String?
        if (filePath.isNullOrEmpty()) {
            startDownloadFile(position, message.media_url, "mp4", item)
            imgPath = message.media_url
        } else {
            imgPath = "file://$filePath"
        }
        ImageLoader.loadImg(mContext, imgPath, ivImage, R.drawable.shape_placeholder)
        ivImage?.setOnClickListener {
            val playPath: String? = if (filePath.isNullOrEmpty()) message.media_url else filePath
            VideoPlayerActivity.startActivity(mContext, playPath)
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Works like bindVideoMsg, but reads the remote address from content and, when is_blur is set,
     * shows a blurred thumbnail plus a badge chosen from icon. Taps never play the video directly;
     * they report is_blur, "video", icon and video_id to onBlurMsgClickAction, and the host
     * decides what happens.
     */
    private fun bindBlurVideoMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as BlurVideoMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImage = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)
        handleMessageStatus(item, ivSendSending, ivSendFail)

        val filePath = message.file_path
        val imgPath: String?
        if (filePath.isNullOrEmpty()) {
            startDownloadFile(position, message.content, "mp4", item)
            imgPath = message.content
        } else {
            imgPath = "file://$filePath"
        }

        // The badge is hidden when icon maps to no drawable, and the blurred load replaces
        // whatever image the recycled view showed before.
        if (message.is_blur) {
            val drawableId = getBlurMsgDrawable(message.icon)
            if (drawableId != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(drawableId)
            } else {
                ivMsgFlag?.gone()
            }
            showImageBlur(imgPath, ivImage)
        } else {
            ivMsgFlag?.gone()
            ImageLoader.loadImg(mContext, imgPath, ivImage, R.drawable.shape_placeholder)
        }

        ivImage?.setOnClickListener {
            onBlurMsgClickAction?.invoke(
                message.is_blur, "video", message.icon, message.video_id, item
            )
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Maps the badge code to a drawable: 1 to label_msg_vip, 2 to label_msg_coin, 3 to
     * label_msg_card and 4 to label_msg_ad. Null or any other value returns -1, which callers
     * treat as "no badge".
     */
    private fun getBlurMsgDrawable(icon: Int?): Int {
        return when (icon) {
            2 -> R.drawable.label_msg_coin
            3 -> R.drawable.label_msg_card
            1 -> R.drawable.label_msg_vip
            4 -> R.drawable.label_msg_ad
            else -> -1
        }
    }

    /**
     * Binds a blurred-image row whose content holds the image address. A blurred image shows the
     * badge and a blurred load, and a tap goes to onBlurMsgClickAction with type "img". An
     * unblurred image loads normally, and a tap opens a one-item preview of the same address.
     */
    private fun bindBlurImageMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as BlurImageMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImage = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)
        handleMessageStatus(item, ivSendSending, ivSendFail)

        if (message.is_blur) {
            val drawableId = getBlurMsgDrawable(message.icon)
            if (drawableId != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(drawableId)
            }
            showImageBlur(message.content, ivImage)
        } else {
            ivMsgFlag?.gone()
            ImageLoader.loadImg(
                mContext, message.content, ivImage, R.drawable.shape_placeholder
            )
        }

        // content serves both as the preview path and as the download source below, so the
        // download branch runs only when content is null or empty.
        val filePath = message.content
        val media = LocalMedia()
        media.path = filePath
        //点击预览
        ivImage?.setOnClickListener {
            if (message.is_blur) {
                onBlurMsgClickAction?.invoke(true, "img", message.icon, null, item)
            } else {
                PictureSelector.create(mContext as Activity).openPreview()
                    .setImageEngine(GlideImageEngine.createGlideEngine())
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                        override fun onPreviewDelete(position: Int) {
                        }

                        override fun onLongPressDownload(
                            context: Context?, media: LocalMedia?
                        ): Boolean {
                            return false
                        }
                    }).startActivityPreview(0, false, arrayListOf(media))
            }
        }

        //下载
        if (filePath.isNullOrEmpty()) {
            startDownloadFile(position, message.content, "jpg", item)
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds a text row that may be blurred. When is_blur is true, both the content and any stored
     * translation are drawn through makeTextBlur and the badge is shown; otherwise the plain texts
     * are set and the badge is hidden. A tap on the content is throttled and always forwards
     * is_blur, "text" and icon to onBlurMsgClickAction.
     */
    private fun bindBlurTextMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as BlurTextMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)

        val translateBtn = holder?.getView<ImageView>(R.id.translate_btn)
        val translateLine = holder?.getView<View>(R.id.translate_line)
        val tvTranslate = holder?.getView<TextView>(R.id.tv_message_translate)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)

        if (!message.message_translate.isNullOrEmpty()) {
            translateBtn?.setImageResource(R.drawable.ic_chat_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tvTranslate?.visibility = View.VISIBLE
            if (message.is_blur) {
                makeTextBlur(message.message_translate, tvTranslate)
            } else {
                tvTranslate?.text = message.message_translate
            }
        } else {
            translateBtn?.setImageResource(R.drawable.ic_chat_translate_def)
            translateLine?.visibility = View.GONE
            tvTranslate?.visibility = View.GONE
        }

        if (message.is_blur) {
            val drawableId = getBlurMsgDrawable(message.icon)
            if (drawableId != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(drawableId)
            }
            makeTextBlur(message.content, tvContent)
        } else {
            ivMsgFlag?.gone()
            tvContent?.text = message.content
        }
        handleMessageStatus(item, ivSendSending, ivSendFail)
        tvContent?.setThrottleListener {
            onBlurMsgClickAction?.invoke(message.is_blur, "text", message.icon, null, item)
        }

        tvContent?.setOnLongClickListener {
            val clipData = ClipData.newPlainText("", tvContent.text)
            val clipboardManager =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)
            CommonToast.makeText().show(R.string.copied)
            return@setOnLongClickListener false
        }
        translateBtn?.setOnClickListener {
            // Follows the same pending-marker rule as bindText; the source text here is content.
            if (message.message_translate.isNullOrEmpty() && !translationInMap.containsKey(item.message_id)) {
                //触发翻译
                onTranslateAction?.invoke()
                translationInMap[item.message_id] = position
                translateBtn.setImageResource(R.drawable.ic_chat_translate_sel)
                translateLine?.visibility = View.VISIBLE
                tvTranslate?.visibility = View.VISIBLE
                tvTranslate?.text = mContext.getString(R.string.in_translation)
                translateMessage(message.content, item)
            } else {
                //取消翻译
                translationInMap.remove(item.message_id)
            }
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds a contact card. The bottom background and the top layout share one click: a blurred
     * card forwards "contact_info" to onBlurMsgClickAction, and an unblurred card copies the
     * contact text to the clipboard. Types 2, 3 and 4 each pick their own name string and icon,
     * and any other value uses the default pair.
     */
    private fun bindAnchorContactMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as AnchorContactMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivContactIcon = holder?.getView<ImageView>(R.id.ivContactIcon)
        val tvContact = holder?.getView<TextView>(R.id.tvContact)
        val tvContactName = holder?.getView<TextView>(R.id.tvContactName)
        val ivBottomBg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)

        //模糊处理
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)

        // The casts to View throw if either view is missing, so the contact layout must contain
        // both ivBottomBg and cslTop.
        ViewUtil.setMultipartClick(arrayOf<View?>(ivBottomBg as View, cslTop as View)) {
            if (message.is_blur) {
                onBlurMsgClickAction?.invoke(
                    true, "contact_info", message.icon, null, item
                )
            } else {
                val clipData = ClipData.newPlainText("", tvContact?.text)
                val clipboardManager =
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipData)
                CommonToast.makeText().show(R.string.copied)
            }
        }

        var iconRes = R.drawable.ic_twitter
        when (message.type) {
            2 -> {
                tvContactName?.text = mContext.getString(R.string.str_facebook)
                iconRes = R.drawable.ic_facebook
            }
            3 -> {
                tvContactName?.text = mContext.getString(R.string.str_whatsapp)
                iconRes = R.drawable.ic_whatsapp
            }
            4 -> {
                tvContactName?.text = mContext.getString(R.string.str_instagram)
                iconRes = R.drawable.ic_instagram
            }
            else -> {
                tvContactName?.text = mContext.getString(R.string.str_twitter)
                iconRes = R.drawable.ic_twitter
            }
        }

        if (message.is_blur) {
            val drawableId = getBlurMsgDrawable(message.icon)
            if (drawableId != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(drawableId)
            }
            makeTextBlur(message.content, tvContact)
        } else {
            ivMsgFlag?.gone()
            tvContact?.text = message.content
        }

        ImageLoader.loadRes(mContext, iconRes, ivContactIcon)

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds a call-invitation row with an optional countdown. message.seconds is treated as an
     * epoch time in seconds, so the remaining time is seconds minus now. Example: seconds 1000 and
     * now 970 leave 30. The interval fires at once and each tick decrements first, so the label
     * reads 29s, then 28s, and the tick that reaches 0 hides the label and clock and disposes the
     * timer. A null seconds binds no countdown.
     */
    private fun bindCallVideoMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as CallVideoMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvAnchorName = holder?.getView<TextView>(R.id.tvAnchorName)
        val tvCountDown = holder?.getView<TextView>(R.id.tvCountDown)
        val tvCallMe = holder?.getView<TextView>(R.id.tvCallMe)
        val ivBottomBg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val ivClock = holder?.getView<ImageView>(R.id.ivClock)

        // now is in seconds, the unit expected of message.seconds.
        val now = System.currentTimeMillis() / 1000
        val seconds = message.seconds?.minus(now)

        // 启动一个计时器，每秒计算剩余时间，更新 UI，
        // 当剩余时间为 0 的时候隐藏倒计时，取消订阅；
        seconds?.let {
            // Stops the timer still attached to this recycled TextView before starting a new one;
            // a key of 0 is used when the view is missing.
            countDownMap?.get(tvCountDown?.hashCode() ?: 0)?.dispose()
            var time = seconds.toInt()
            if (time <= 0) {
                tvCountDown?.gone()
                ivClock?.gone()
            } else {
                tvCountDown?.visible()
                ivClock?.visible()
                var timer: Disposable? = null
                // The main-thread scheduler keeps the label updates on the UI thread, because
                // interval emits on a background scheduler.
                timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.mainThread()).subscribe { aLong ->
                        time--
                        if (time > 0) {
                            SpanUtils.with(tvCountDown)
                                .append(mContext.getString(R.string.str_wait))
                                .append("${time}")
                                .setBold()
                                .setSpans(ForegroundColorSpan(Color.parseColor("#FFF362")))
                                .append("s")
                                .create()
                        }

                        // The check runs after the decrement, so with 30 seconds left the timer
                        // stops on the thirtieth tick.
                        if (time == 0) {
                            // 如果到期，取消订阅停表
                            timer?.dispose()
                            tvCountDown?.gone()
                            ivClock?.gone()
                        }
                    }
                // 每个列表项中存储一个 Disposable 对象
                countDownMap?.put(tvCountDown?.hashCode() ?: 0, timer)
            }
        }

        // Either view triggers onCallAction; as in the contact card, both views must exist in the
        // layout.
        ViewUtil.setMultipartClick(arrayOf<View?>(ivBottomBg as View, cslTop as View)) {
            onCallAction?.invoke()
        }

        // An empty content shows the sender name. A non-empty content replaces the call text and
        // hides the name. A null content also takes the second branch and sets a null text.
        if (message.content?.isEmpty() == true) {
            tvAnchorName?.visible()
            tvAnchorName?.text = item.sender_name
        } else {
            tvCallMe?.text = message.content
            tvAnchorName?.gone()
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }


    /**
     * Loads the image with a placeholder and a BlurTransformation of radius 50 and sampling 1, so
     * the blur is applied at full resolution.
     */
    private fun showImageBlur(imgPath: String?, imageView: ImageView?) {
        val requestOptions = RequestOptions.placeholderOf(R.drawable.shape_placeholder)
            .transform(BlurTransformation(50, 1))
        ImageLoader.loadImg(mContext, imgPath, imageView, requestOptions)
    }

    /**
     * A positive duration is inserted into the call_duration_data format string; a zero or
     * negative duration shows message_content instead.
     */
    private fun bindCallMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as CallRecordMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val rlMissCall = holder?.getView<View>(R.id.rl_miss_call)
        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)
        val duration = message.duration
        if (duration > 0) {
            tvContent?.text =
                String.format(mContext.getString(R.string.call_duration_data), duration)
        } else {
            tvContent?.text = message.message_content
        }
        rlMissCall?.setThrottleListener(1000L) {
            if (TextUtils.isDigitsOnly(item.sender_id)) {
            }
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds an official message whose text getOfficialMessage builds with clickable links.
     * LinkMovementMethod is required for the ClickableSpans to receive taps, and the transparent
     * highlight keeps the tapped range from being tinted. Translation uses message.text, the
     * unformatted template, and unlike the text rows this button does not call onTranslateAction.
     */
    private fun bindOfficalMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as OfficialMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)

        val translate_line = holder?.getView<View>(R.id.translate_line);
        val tv_message_translate = holder?.getView<TextView>(R.id.tv_message_translate);
        val translate_btn = holder?.getView<ImageView>(R.id.translate_btn);

        tvContent?.text = getOfficialMessage(message)
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        //去掉点击时的高亮色
        tvContent?.highlightColor = Color.TRANSPARENT

        //处理翻译
        if (!message.message_translate.isNullOrEmpty()) {
            translate_btn?.setImageResource(R.drawable.ic_chat_translate_sel)
            translate_line?.visibility = View.VISIBLE
            tv_message_translate?.visibility = View.VISIBLE
            tv_message_translate?.text = message.message_translate
        } else {
            translate_btn?.setImageResource(R.drawable.ic_chat_translate_def)
            translate_line?.visibility = View.GONE
            tv_message_translate?.visibility = View.GONE
        }

        tvContent?.setOnLongClickListener {
            val clipData = ClipData.newPlainText("", tvContent.text)
            val clipboardManager =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)
            CommonToast.makeText().show(R.string.copied)
            return@setOnLongClickListener false
        }
        translate_btn?.setOnClickListener {
            if (message.message_translate.isNullOrEmpty() && !translationInMap.containsKey(item.message_id)) {
                translationInMap[item.message_id] = position
                translate_btn.setImageResource(R.drawable.ic_chat_translate_sel)
                translate_line?.visibility = View.VISIBLE
                tv_message_translate?.visibility = View.VISIBLE
                tv_message_translate?.text = mContext.getString(R.string.in_translation)
                translateMessage(message.text, item)
            } else {
                //取消翻译
                translationInMap.remove(item.message_id)
            }
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * With show_type 1, the row shows the text, an optional redirect label and an optional image,
     * and a tap opens redirect_url. redirect_type 1 goes to the in-app web page, and anything else
     * goes to an ACTION_VIEW intent in a new task. Any other show_type clears the texts and the
     * row click but leaves the three views visible.
     */
    private fun bindOfficalNotifyMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as OfficialNotityMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        //推送
        val contentTextView = holder?.getView<TextView>(R.id.content_tv)
        val contentImg = holder?.getView<ImageView>(R.id.content_img)
        val redirectTextView = holder?.getView<TextView>(R.id.redirect_content_tv)

        if (message.show_type == 1) {
            contentTextView?.text = message.text
            redirectTextView?.text = message.redirect_content
            redirectTextView?.visibility =
                if (TextUtils.isEmpty(message.redirect_content)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(message.image)) {
                contentImg?.visibility = View.VISIBLE
                ImageLoader.loadImg(mContext, message.image, contentImg)
            } else {
                contentImg?.visibility = View.GONE
            }
            holder?.itemView?.setOnClickListener {
                // redirect_url passes through joinParam before either route.
                if (message.redirect_type == 1) {
                    RouteHelper.startWebActivity(joinParam(message.redirect_url))
                } else {
                    // An ACTION_VIEW intent with no handler makes startActivity throw
                    // ActivityNotFoundException, which is not caught here.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(joinParam(message.redirect_url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext.startActivity(intent)
                }
            }
        } else {
            holder?.itemView?.setOnClickListener(null)
            contentTextView?.text = ""
            redirectTextView?.text = ""
            contentTextView?.visibility = View.VISIBLE
            contentImg?.visibility = View.VISIBLE
            redirectTextView?.visibility = View.VISIBLE
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds a payment-activity card. The detail text and the content area share one click, which
     * passes product_id to onOfficialPayActivityAction and records a click event. The received
     * event at the end fires on every bind, so scrolling a card back into view records it again.
     */
    private fun bindOfficialPayActivityMsg(
        item: IMMessage, holder: SuperViewHolder?, position: Int
    ) {
        val message = item.message as OfficialPayActivityMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvTitle = holder?.getView<TextView>(R.id.content_title)
        val ivContentImg = holder?.getView<ImageView>(R.id.content_img)
        val tvDetail = holder?.getView<TextView>(R.id.tvDetail)
        val llContent = holder?.getView<LinearLayout>(R.id.llContent)

        tvTitle?.text = message.content
        ImageLoader.loadImg(mContext, message.img, ivContentImg)

        // The !! assertions throw if the layout lacks tvDetail or llContent.
        ViewUtil.setMultipartClick(arrayOf<View?>(tvDetail!!, llContent!!)) {
            onOfficialPayActivityAction?.invoke(message.product_id)
            //埋点
            Analytics.track("click_officia_msg", mapOf("button_name" to "recharge_activity","activity_id" to message.activity_id))
        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)

        //埋点
        Analytics.track("received_officia_msg", mapOf("msg_type" to "recharge_activity","activity_id" to message.activity_id))
    }

    /**
     * Builds the tip from two strings and makes only the second one clickable and coloured; a tap
     * on it calls onAddFriendAction.
     */
    private fun bindTipMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as TipMessage
        SpanUtils.with(holder?.getView<TextView>(R.id.tvAddFriendTips))
            .append(mContext.getString(R.string.str_send_failed_please))
            .append(mContext.getString(R.string.str_add_friends))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onAddFriendAction?.invoke()
                }
            })
            .setSpans(ForegroundColorSpan(UIUtils.getColor(mContext, R.color.color_2ABCF9)))
            .create()
    }

    /**
     * Binds the intimacy bubble. The value is formatted into intimate_value_data and coloured from
     * the position of %d to the end, and a Lottie frame shows the tier. Only the first operation
     * layout is shown, and its gift button opens the gift dialog and records analytics.
     */
    private fun bindIntimateValueMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        //亲密度气泡
        val intimacy_view = holder?.getView<ConstraintLayout>(R.id.intimacy_view)
        // operate_layout 1
        val intimate_value_tv = holder?.getView<TextView>(R.id.intimate_value_tv)
        val intimate_value_view = holder?.getView<LottieAnimationView>(R.id.intimate_value_view)
        val content_tv = holder?.getView<TextView>(R.id.content_tv)

        val operate_layout_1 = holder?.getView<LinearLayout>(R.id.operate_layout_1)
        val gift_layout = holder?.getView<LinearLayout>(R.id.gift_layout)
        val call_layout = holder?.getView<LinearLayout>(R.id.call_layout)
        // operate_layout 2
        val operate_layout_2 = holder?.getView<LinearLayout>(R.id.operate_layout_2)

        val m = item.message as IntimateValueMessage
        // The template must contain a literal %d. Its index in the template is also where the
        // number starts in the formatted text, because nothing before it changes length. Example:
        // "Intimacy %d" with 120 gives "Intimacy 120", coloured from 9 to 12. Without %d the index
        // is -1 and setSpan throws.
        val template = mContext.getString(R.string.intimate_value_data)
        //获取%d的位置
        val index = template.indexOf("%d")
        //格式化字符串
        val format = String.format(template, m.intimate_values)
        //创建SpannableStringBuilder
        val spannableStringBuilder = SpannableStringBuilder(format)
        //设置颜色
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2D2B")), index, format.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        intimate_value_tv?.text = spannableStringBuilder
        content_tv?.text = m.content
        var percent = 0f
        val value = m.intimate_values
        operate_layout_1?.visibility = View.VISIBLE
        operate_layout_2?.visibility = View.GONE

        // Picks a tier: 0..50 uses 25% of the animation, 51..300 uses 50%, 301..1800 uses 75%, and
        // anything else, negative values included, uses 100%. Example: a maxFrame of 120 and a
        // value of 100 give frame 60. The Lottie view must exist, because of the !! below.
        if (value in 0..50) {
            percent = 25 / 100f
        } else if (value in 51..300) {
            percent = 50 / 100f

        } else if (value in 301..1800) {
            percent = 75 / 100f
        } else {
            percent = 100 / 100f
        }
        //调整进度
        intimate_value_view?.frame = (intimate_value_view!!.maxFrame * percent).toInt()
        // Only this button records trackIntimacy. operate_layout_2 opens the same dialog without
        // analytics and is hidden by this binding.
        gift_layout?.setOnClickListener {
            listener?.showGiftDialog()
            trackIntimacy(item)
        }
        call_layout?.setThrottleListener(1000L) {
            //拨打
        }
        operate_layout_2?.setOnClickListener {
            listener?.showGiftDialog()
        }
        // A tap on the bubble itself asks the listener for the intimacy dialog.
        intimacy_view?.setOnClickListener {
            listener?.showIntimacyDialog()
        }
    }

    /**
     * Binds an intimacy-upgrade card in one of two looks chosen by checkIsSuperGift. A super gift
     * shows labels_desc as a mark and shows the price. Otherwise a labels_desc such as "3-4" is
     * split on "-" and shown as Lv3 and Lv4, and a text without "-" leaves both levels as they
     * were. Once is_send is true, the card fades to 30% and the bottom background is disabled.
     */
    private fun bindIntimateUpgradeMsg(item: IMMessage?, holder: SuperViewHolder?, position: Int) {
        if (item == null) return;
        val message = item.message as IntimateUpgradeMessage
        //是不是超级点赞
        val isSuperGift = checkIsSuperGift(message)

        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val tvGiftTitle = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftPrice = holder?.getView<TextView>(R.id.tvGiftPrice)
        val tvGiftMark = holder?.getView<TextView>(R.id.tvGiftMark)

        val tvSendStatus = holder?.getView<TextView>(R.id.tvSendStatus)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val ivBottomBg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)

        tvGiftTitle?.text = message.name

        if (isSuperGift) {
            tvGiftMark?.visible()
            tvGiftMark?.text = message.labels_desc
            tvGiftPrice?.text = "${message.price}"
        } else {
            //labels 在 200-300 之间
            val tvLeftLevel = holder?.getView<TextView>(R.id.tvLeftLevel)
            val tvRightLevel = holder?.getView<TextView>(R.id.tvRightLevel)
            val labelsDesc = message.labels_desc
            // Only the first two parts are used, so "1-2-3" shows Lv1 and Lv2.
            if (labelsDesc?.contains("-") == true) {
                val split = labelsDesc.split("-")
                tvLeftLevel?.text = "Lv" + split[0]
                tvRightLevel?.text = "Lv" + split[1]
            }
        }

        if (message.is_send) {
            ivBottomBg?.isEnabled = false
            cslTop?.alpha = 0.3f
            ivBottomBg?.alpha = 0.3f
            tvSendStatus?.alpha = 0.3f
            tvGiftMark?.alpha = 0.3f
        } else {
            ivBottomBg?.isEnabled = true
            cslTop?.alpha = 1f
            ivBottomBg?.alpha = 1f
            tvSendStatus?.alpha = 1f
            tvGiftMark?.alpha = 1f
        }

        // The gift bean is built before the dialog opens so that it carries the answered message
        // id and scene, and the dialog's onSend forwards it to onSendGift. The bundle passes the
        // sender, the super-gift flag and the gift's id, title and icon, and the open is recorded.
        ViewUtil.setMultipartClick(arrayOf<View?>(ivBottomBg as View, cslTop as View)) {
            //回复超级点赞
            val bean = message.toGiftBean().apply {
                //点赞超级礼物需要
                ask_message_id = item.message_id
                scene = item.scene
            }
            SendSuperLikeDialogBak().apply {
                this.onSend = {
                    onSendGift?.invoke(bean)
                }
                this.onShow = { }
                this.onClose = { }
            }.showDialog(mContext, Bundle().apply {
                putString("sender_id", item.sender_id)
                putBoolean("is_super_gift", isSuperGift)
                putString("gift_id", "${message.id}")
                putString("gift_title", message.name)
                putString("gift_icon", message.mid_pic)
            })
            //超级点赞弹层打开的时候触发
            trackSuperGiftDialogEvent("click_request_gift_card", item, message)
        }

        ImageLoader.loadImg(mContext, message.mid_pic, ivGiftIcon)

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Records an event that describes the upgrade gift. Every value except anchor_id goes through
     * a string template, so a null name or count is sent as the text "null".
     */
    internal fun trackSuperGiftDialogEvent(
        eventName: String, item: IMMessage, upgradeGiftMessage: IntimateUpgradeMessage
    ) {
        val map = LinkedHashMap<String, Any>()
        map["anchor_id"] = item.sender_id
        map["gift_id"] = "${upgradeGiftMessage.id}"
        map["gift_name"] = "${upgradeGiftMessage.name}"
        map["item_num"] = "${upgradeGiftMessage.count}"//数量
        map["gift_price"] = "${upgradeGiftMessage.price}"//金额
        map["gift_source"] = "${item.scene}"//来源

        Analytics.track(eventName, map)
    }

    /**
     * Binds an official VIP message. vip_end_time is shown in colour after the str_vip label, and
     * for user_register the time view is made invisible, so it keeps its space. The go button
     * records a click, then opens the VIP purchase dialog for expire and will_expire, or the main
     * screen for user_register and vip; any other type does nothing. trackOfficialEvent runs on
     * every bind.
     */
    private fun bindOfficialVipMsg(item: IMMessage?, holder: SuperViewHolder?, position: Int) {
        if (item == null) return
        val message = item.message as OfficialVipMessage
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)

        val tvContent = holder?.getView<TextView>(R.id.tv_message_content)
        val tvVipTime = holder?.getView<TextView>(R.id.tvVipTime)
        val tvVipGo = holder?.getView<TextView>(R.id.tvVipGo)

        tvContent?.text = message.content
        tvVipTime?.text =
            String.format(mContext.getString(R.string.str_vip_time), message.vip_end_time)

        SpanUtils.with(tvVipTime).append(mContext.getString(R.string.str_vip))
            .append(message.vip_end_time)
            .setSpans(ForegroundColorSpan(UIUtils.getColor(mContext, R.color.color_ff2d2b)))
            .create()

        // Using invisible rather than gone keeps the card the same height for every type.
        if (message.type == "user_register") {
            tvVipTime?.invisible()
        } else {
            tvVipTime?.visible()
        }

        // Each branch first records the click with its own button_name and then navigates.
        tvVipGo?.setOnClickListener {
            when (message.type) {
                "expire" -> {
                    //会员到期：打开会员购买弹窗
                    val params = HashMap<String, Any>()
                    params["button_name"] = "main_vip_sku_popup"
                    Analytics.track("click_officia_msg", params)

                    StoreServiceProvider.showVipChargeDialog(mContext, 15, null)
                }
                "user_register" -> {
                    //新用户注册：跳转到主页
                    val params = HashMap<String, Any>()
                    params["button_name"] = "anchor_list_page"
                    Analytics.track("click_officia_msg", params)

                    RouteHelper.startMainActivitySingleTop()
                }
                "vip" -> {
                    //成为会员：跳转到主页
                    val params = HashMap<String, Any>()
                    params["button_name"] = "anchor_list_page"
                    Analytics.track("click_officia_msg", params)

                    RouteHelper.startMainActivitySingleTop()
                }
                "will_expire" -> {
                    //会员即将到期：打开会员购买弹窗
                    val params = HashMap<String, Any>()
                    params["button_name"] = "will_vip_sku_popup"
                    Analytics.track("click_officia_msg", params)

                    StoreServiceProvider.showVipChargeDialog(mContext, 15, null)
                }
            }

        }

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)

        //埋点
        trackOfficialEvent(message)
    }

    /**
     * Turns the VIP message type into an msg_type value for the received event. expire,
     * user_register, vip and will_expire each map to their own value; any other type records
     * nothing.
     */
    private fun trackOfficialEvent(vipMessage: OfficialVipMessage) {
        //埋点
        when (vipMessage.type) {
            "expire" -> {
                val map = HashMap<String, Any>()
                map["msg_type"] = "vip_expires"
                Analytics.track("received_officia_msg", map)

            }
            "user_register" -> {
                val map = HashMap<String, Any>()
                map["msg_type"] = "register"
                Analytics.track("received_officia_msg", map)
            }
            "vip" -> {
                val map = HashMap<String, Any>()
                map["msg_type"] = "become_vip"
                Analytics.track("received_officia_msg", map)
            }
            "will_expire" -> {
                val map = HashMap<String, Any>()
                map["msg_type"] = "vip_will_expires"
                Analytics.track("received_officia_msg", map)
            }
        }
    }

    /**
     * Formats text with the content of each list entry, then adds a ClickableSpan over each
     * inserted string. Example: text "Tap %s or %s" with contents "A" and "B" gives "Tap A or B",
     * with spans at 4..5 and 9..10. Returns null for an empty list, a null text or an empty
     * result. Any exception, such as a missing format argument or a null content, is swallowed,
     * and whatever string was already built is returned, possibly with only some spans.
     */
    private fun getOfficialMessage(officialMessage: OfficialMessage): SpannableString? {
        var spannableString: SpannableString? = null
        try {
            val list = officialMessage.list
            if (list.isNullOrEmpty()) return null
            val size = list.size
            val strings = arrayOfNulls<String>(size)
            for (i in list.indices) {
                strings[i] = list[i].content
            }
            val text = officialMessage.text
            val content = text?.let { String.format(it, *strings) }
            if (content.isNullOrEmpty()) return null

            spannableString = SpannableString(content)

            for (i in 0 until size) {
                val resplaceBena = list[i]
                val subString = strings[i]
                // Only the first occurrence is linked, so an inserted string that also appears
                // earlier in the text gets its span on the earlier copy.
                val indexOf = content.indexOf(subString!!)
                // Entries with redirect_type 2 are still drawn pink without an underline but
                // ignore taps. Other entries open redirect through an ACTION_VIEW intent in a new
                // task.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        //redirect_type = 2 时 只有文案 并不可以点击
                        if (resplaceBena.redirect_type != 2) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(resplaceBena.redirect)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = mContext.resources.getColor(R.color.pink)
                        ds.isUnderlineText = false
                    }
                }, indexOf, indexOf + subString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        } catch (e: Exception) {
        }
        return spannableString
    }


    /**
     * Binds a script question with one generated button per option. The option container is
     * emptied first, because a recycled holder would otherwise keep the previous message's
     * buttons. A tapped button stays disabled until answerScript reports success or failure.
     */
    private fun bindScriptMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val message = item.message as TextMessage
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val llOption = holder?.getView<LinearLayout>(R.id.ll_option)
        val tvQuestion = holder?.getView<TextView>(R.id.tv_question)

        val storyScript = message.storyScript
        tvQuestion?.text = storyScript?.stay_question

        llOption?.removeAllViews()
        val options = storyScript?.stay_options
        if (storyScript != null && options?.isNotEmpty() == true) {
            for (i in options.indices) {
                val option = options[i]
                val tvOption = genTextView(option)
                llOption?.addView(tvOption)
                // Disabling the view before the call stops a double tap from sending the same
                // answer twice.
                tvOption.setOnClickListener { v ->
                    v.isClickable = false
                    answerScript(position, v, option, storyScript, item)
                }
            }
        }
        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * Binds a program row with name, price, send status, avatar and timestamp.
     */
    private fun bindProgramMsg(item: IMMessage, holder: SuperViewHolder?, position: Int) {
        val tvTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val message = item.message as ProgramMessage
        val tvName = holder?.getView<EmojiTextView>(R.id.program_name_tv)
        val tvPrice = holder?.getView<TextView>(R.id.program_price_tv)

        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(item, ivSendSending, ivSendFail)
        tvName?.text = message.programName
        tvPrice?.text = "${message.programPrice}"

        loadAvatar(item.sender_id, ivAvatar)
        calcTime(position, item, tvTime)
    }

    /**
     * 发起回答
     */
    private fun answerScript(
        position: Int,
        view: View,
        option: StoryScript.Options,
        script: StoryScript,
        message: IMMessage
    ) {
        // Records the reply, then asks ScriptManager to answer. answering clears script_options
        // and extra_id on the stored copy of this message, puts it at position, saves it and
        // refreshes from there, so the options disappear. answerSuccess writes the reply as a new
        // message; both success and failure re-enable the button.
        Analytics.track("reply_strategy_message", mapOf(
            "anchor_id" to message.sender_id,
            "story_id" to script.id,
            "answer_story_id" to option.answer_story_id
        ))
        ScriptManager.instance
            .answerStoreScript(option.answer_story_id, option.answer,
                message.message_id, position, message.channel_id, script.id,
                object : ScriptListener {
                    override fun answering(messageId: String?) {
                        val record = IMCore.getService(MessageService::class.java).queryMessageByMessageId(messageId)
                        var customMessage = record?.message
                        // A TextMessage payload loses its options, a null payload stays null, and
                        // any other payload class is kept unchanged.
                        if (customMessage == null || customMessage is TextMessage) {
                            val msg = (customMessage as TextMessage?)?.apply { script_options = "" }
                            customMessage = msg
                        }
                        record?.extra_id = ""
                        record?.message = customMessage
                        // Uses the position captured when the row was bound, so the list must not
                        // have shifted since then.
                        list[position] = record
                        IMCore.getService(MessageService::class.java).updateMessage(record)

                        notifyItemRangeChanged(position, itemCount)

                    }

                    // The reply goes to the message store and the conversation, not into this
                    // adapter's list.
                    override fun answerSuccess(content: String, scriptId: String) {
                        insertMessageRecord(message, content, scriptId)
                        view.isClickable = true
                    }

                    override fun answerFailure() {
                        view.isClickable = true
                    }
                })
    }

    /**
     * Builds one option button, 192dp wide and 40dp high, with a 16dp top margin, centred white
     * 16sp text and the answer background.
     */
    private fun genTextView(options: StoryScript.Options): TextView {
        val DEFAULT_FILL_HEIGHT = UIUtils.dip2px(mContext, 40f)
        val DEFAULT_FILL_WIDTH = UIUtils.dip2px(mContext, 192f)
        val topMargin = UIUtils.dip2px(mContext, 16f)
        val params =
            LinearLayout.LayoutParams(DEFAULT_FILL_WIDTH, DEFAULT_FILL_HEIGHT)
        params.setMargins(0, topMargin, 0, 0)
        val tvOption = TextView(mContext)
        tvOption.gravity = Gravity.CENTER
        tvOption.textSize = 16f
        tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        tvOption.setBackgroundResource(R.drawable.shape_script_answer)
        tvOption.text = options.answer
        tvOption.layoutParams = params
        return tvOption
    }

    /**
     * Creates the answer as a TextMessage whose extra_id is the script id. It is addressed with
     * the answered message's receiver_id first and sender_id second, marked SUCCESS, inserted into
     * the message store and used to add or update the conversation.
     */
    private fun insertMessageRecord(
        item: IMMessage,
        content: String,
        scriptId: String
    ): IMMessage {
        val im = IMCore.getService(MessageService::class.java)
        val msgText = TextMessage().apply {
            message_content = content
            extra_id = scriptId
        }

        // The reply is created already marked SUCCESS, so its row never shows the sending spinner.
        val msg =
            im.generateIMMessage(item.receiver_id, item.sender_id, msgText).apply {
                status = Status.SUCCESS
            }

        IMCore.getService(MessageService::class.java).insertMessage(msg, true)
        IMCore.getService(ConversationService::class.java).addOrUpdateConversation(msg, true)
        return msg
    }


    /**
     * 下载跟新文件
     *
     * @param position
     * @param url
     * @param suffix
     * @param item
     */
    private fun startDownloadFile(
        position: Int,
        url: String?,
        suffix: String,
        item: IMMessage
    ) {
        // Any non-null url that does not start with http, compared case-insensitively, is treated
        // as not downloadable and skipped; https urls pass the first check. A null url is not
        // filtered here.
        if (url != null && !url.startsWith("http", true) && !url.startsWith("https", true)) {
            return
        }
        // On success, the local path is written into image, video, audio and blurred-video
        // payloads; other payload classes are left unchanged. The item is then put back at the
        // bind-time position, the rows from there on are refreshed and the message is saved, so
        // the next bind loads the local file.
        BakFileHelper.instance().downloadFile2(url, suffix, object : FileDownLoadListener {
            override fun onDownLoadSuccess(path: String) {
            when (val content = item.message) {
                is ImageMessage -> content.file_path = path
                is VideoMessage -> content.file_path = path
                is AudioMessage -> content.file_path = path
                is BlurVideoMessage -> content.file_path = path
            }
            list[position] = item
            notifyItemRangeChanged(position, itemCount)
            IMCore.getService(MessageService::class.java).updateMessage(item)
            }

            // Failures are ignored. file_path stays empty, so the next bind of the row starts
            // another download.
            override fun onDownLoadFailure() {}
        })
    }

    /**
     * Both callbacks move to the UI thread before touching the list and views. A failure is
     * reported as an empty translation, which the bind methods treat like no translation, so the
     * button returns to its default icon and can be tapped again. The analytics event is recorded
     * when the request starts, not when it ends.
     */
    private fun translateMessage(originText: String?, message: IMMessage) {
        TranslateHelper.getInstance()
            .translateText(originText, object : TranslateCallBack {
                override fun translateOnSuccess(translateText: String?) {
                    ThreadPool.runOnUiThread {
                        translateResult(translateText, message)
                    }
                }

                override fun translateFailed() {
                    ThreadPool.runOnUiThread {
                        translateResult("", message)
                    }
                }
            })

        Analytics.track("message_translate")
    }

    /**
     * Clears the pending marker and writes the text into message_translate for text, blurred-text
     * and official payloads. It then rebinds from the item's index and saves the message. indexOf
     * uses equals, so if the list no longer holds this object, only the stored copy is updated.
     */
    private fun translateResult(
        translateText: String?,
        message: IMMessage
    ) {
        translationInMap.remove(message.message_id)

        when (message.message) {
            // For a null payload the safe call does nothing.
            null, is TextMessage -> {
                (message.message as TextMessage?)?.message_translate =
                    translateText
            }
            is BlurTextMessage -> {
                (message.message as BlurTextMessage?)?.message_translate =
                    translateText
            }
            is OfficialMessage -> {
                (message.message as OfficialMessage?)?.message_translate =
                    translateText
            }
        }

        val index = mList.indexOf(message)
        if (index >= 0) {
            mList[index] = message
            notifyItemRangeChanged(index, itemCount)
        }
        IMCore.getService(MessageService::class.java).updateMessage(message)
    }

    /**
     * 亲密度卡片点击埋点
     */
    private fun trackIntimacy(message: IMMessage) {
        // The peer is whichever of sender and receiver is not the current user, and two events are
        // recorded. A payload that is not an IntimateValueMessage throws inside the try, and only
        // the stack trace is printed.
        try {
            val intimateValue = message.message as IntimateValueMessage
            var peerId = message.sender_id
            val receiverId = message.receiver_id
            if (peerId == UserManager.instance().getUid()) {
                peerId = receiverId
            }
            val map = LinkedHashMap<String, Any>()
            map["anchor_id"] = peerId
            map["intimacy_card_level"] = intimateValue.intimate_levels
            Analytics.track("click_intimacy_card_unlock", map)

            val intimacyParams = LinkedHashMap<String, Any>()
            intimacyParams["anchor_id"] = peerId
            Analytics.track("intimacy_gift_drawer", intimacyParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Host callbacks registered through setResendListener.
     */
    interface ChatAdapterListener {
        /**
         * Called with the row's message when its fail icon is tapped.
         */
        fun onResend(message: IMMessage)

        /**
         * Requested by the gift buttons of the intimacy bubble.
         */
        fun showGiftDialog()

        /**
         * Requested by a tap on the intimacy bubble itself.
         */
        fun showIntimacyDialog()
    }
}
