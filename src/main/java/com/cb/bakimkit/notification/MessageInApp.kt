/*
 * Presents an in-app banner for one conversation. setData slides it in by 100 pixels, shows the
 * last message, avatar and peer name, and schedules an exit after 2 seconds, while updateData
 * refreshes the content and restarts that timer without animating. exit slides the banner back to
 * 0 and removes it from the activity's decor view 200 ms later. Tapping the banner opens the chat
 * with the stored conversation's peer.
 */
package com.cb.bakimkit.notification

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.cb.bakimkit.R
import com.cb.bakimkit.databinding.NotificationMsgInAppBinding
import com.cb.bakimkit.ui.ChattingActivity
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.UserInfoListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.service.UserService
import com.library.common.glide.ImageLoader
import com.net.httpworker.http.Api

class MessageInApp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    var viewBinding: NotificationMsgInAppBinding? = null

    /**
     * Set by exit and cleared by into, so callers can ask isExiting whether the banner is already
     * leaving.
     */
    private var exiting = false

    private var conversation: Conversation? = null

    init {
        initView()
    }

    val runnable = DelayedRunnable()

    fun initView() {
        viewBinding =
            NotificationMsgInAppBinding.bind(LayoutInflater.from(context).inflate(R.layout.notification_msg_in_app, this))
        viewBinding?.root?.setOnClickListener {
            // A tap before any setData does nothing, because conversation is still null.
            conversation?.let { conv ->
                ChattingActivity.startChatAct(
                    it.context,
                    conv.peer_id
                )
            }
        }
    }

    fun setData(conversation: Conversation) {
        into()
        setRealData(conversation)
        // Removing the pending runnable first keeps a single exit timer, so each new message
        // extends the display to 2 seconds from now.
        removeCallbacks(runnable)
        postDelayed(runnable, 2_000)
    }

    fun updateData(conversation: Conversation) {
        setRealData(conversation)
        removeCallbacks(runnable)
        postDelayed(runnable, 2_000)
    }

    fun isExiting(): Boolean {
        return exiting
    }

    fun into() {
        exiting = false
        animate().translationY(100F).setDuration(200).setInterpolator(LinearInterpolator()).start()
    }

    fun exit() {
        exiting = true
        animate().translationY(0F).setDuration(200).setInterpolator(LinearInterpolator()).start()
        postDelayed({
            removeSelf()
        }, 200)
    }

    private fun setRealData(conversation: Conversation) {
        this.conversation = conversation
        viewBinding?.contentTv?.text = parseMsgTye(conversation)

        val user = IMCore.getService(UserService::class.java).getUser(conversation.peer_id)
        var url: String? = null
        // Without a cached user, the avatar URL is built from the peer id, and the name is filled
        // in asynchronously below.
        url = if (user == null) {
            getUrl(conversation.peer_id)
        } else {
            user.avatar
        }
        ImageLoader.loadImg(
            context,
            url,
            viewBinding?.avatarImg,
            R.drawable.shape_placeholder
        )


        IMCore.getService(UserService::class.java)
            .getUserInfo(conversation.peer_id, object : UserInfoListener {
                override fun onUserInfo(user: IMUser?) {
                    // Only a result whose uid equals the requested peer sets the name, and a null
                    // user leaves the text unchanged.
                    if (user?.uid == conversation.peer_id) {
                        viewBinding?.nameTv?.text = user?.name
                    }
                }
            })

    }

    fun getUrl(uid:String): String {
        return Api.APP_DOMAIN + "/user/avatar/" + uid + "/" + Api.appId
    }

    fun parseMsgTye(conversation: Conversation): String {
        return conversation.last_message;
    }

    fun removeSelf() {
        // Removal happens only when the view's context is an Activity; otherwise the view stays
        // attached after exit.
        if (context is Activity) {
            val contentViewGroup = (context as Activity).window.decorView as ViewGroup
            contentViewGroup.removeView(this)
        }
    }

    inner class DelayedRunnable : Runnable {
        /**
         * Fires 2 seconds after the latest setData or updateData and starts the exit animation.
         */
        override fun run() {
            exit()
        }

    }
}
