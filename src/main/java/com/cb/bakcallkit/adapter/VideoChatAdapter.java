/*
 * Shows in-call chat messages in a list. Each row uses one of four layouts, chosen by message kind
 * (text or program) and by whether the sender is the user id captured when the adapter was built.
 * Text rows offer on-demand translation: a tap marks the message pending in translateMap and shows
 * a placeholder, and the asynchronous callback writes the result into the message and refreshes
 * rows on the UI thread. A 3-second interval from startDismissMessageTask removes messages older
 * than 8 seconds until stopDismissMessageTask disposes it. As a Handler.Callback, the adapter also
 * refreshes the row in arg1 when it receives what 1001.
 */
package com.cb.bakcallkit.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cb.bakcallkit.R$drawable;
import com.cb.bakcallkit.R$id;
import com.cb.bakcallkit.R$layout;
import com.cb.bakcallkit.R$string;
import com.cb.report.Analytics;
import com.cb.rtm.im.entity.CustomMessage;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.ProgramMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.library.common.base.BaseRVAdapter;
import com.library.common.handler.ThreadPool;
import com.library.common.holder.SuperViewHolder;
import com.library.common.rx.RxSchedulers;
import com.library.common.translate.TranslateCallBack;
import com.library.common.translate.TranslateHelper;
import com.library.common.user.UserManager;
import com.vanniktech.emoji.EmojiTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class VideoChatAdapter extends BaseRVAdapter<IMMessage> implements Handler.Callback {

    /**
     * Invoked when any text row is tapped; while null, row taps do nothing.
     */
    private MessageDismissListener listener;
    /**
     * Non-null only while the dismiss interval is running, which is what makes
     * startDismissMessageTask ignore repeat calls.
     */
    private Disposable dismissDisposable;

    /**
     * getItemViewType returns these values and getLayoutId maps them to layouts, so both switches
     * must stay in step.
     */
    private final int ITEM_TEXT_ME = 0;
    private final int ITEM_TEXT_OTHER = 1;
    private final int ITEM_PROGRAM_ME = 2;
    private final int ITEM_PROGRAM_OTHER = 3;

    /**
     * Message ids with a translation request in flight. Only the keys are read, to block duplicate
     * requests, and both callbacks remove the entry.
     */
    private final HashMap<String, Integer> translateMap = new HashMap<>();

    /**
     * Read once, so rows are compared against the user who was signed in when the adapter was
     * created.
     */
    private final String userId;

    public VideoChatAdapter(Context context) {
        super(context);
        userId = UserManager.instance().getUid();
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        int what = message.what;
        switch (what) {
            // Refresh the item whose position is carried in arg1
            case 1001:
                int pos = message.arg1;
                notifyItemChanged(pos);
                return true;
        }

        return false;
    }

    public MessageDismissListener getListener() {
        return listener;
    }

    public void setListener(MessageDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        IMMessage msg = mList.get(position);
        // A row counts as "me" only when its sender id equals the stored uid exactly.
        boolean IsMe = userId.equals(msg.getSender_id());
        if (msg.getMessage() instanceof TextMessage) {
            viewType = IsMe ? ITEM_TEXT_ME : ITEM_TEXT_OTHER;
        } else if (msg.getMessage() instanceof ProgramMessage) {
            viewType = IsMe ? ITEM_PROGRAM_ME : ITEM_PROGRAM_OTHER;
        } else {
            // Message kinds other than text or program fall back to the base view type.
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any view type not listed below yields 0.
        int layoutId = 0;
        switch (viewType) {
            case ITEM_TEXT_ME:
                layoutId = R$layout.item_video_message_me;
                break;

            case ITEM_TEXT_OTHER:
                layoutId = R$layout.item_video_message_other;
                break;

            case ITEM_PROGRAM_ME:
                layoutId = R$layout.item_video_program_me;
                break;

            case ITEM_PROGRAM_OTHER:
                layoutId = R$layout.item_video_program_other;
                break;
        }
        return layoutId;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        CustomMessage customMessage = mList.get(position).getMessage();
        // Messages that are neither text nor program are not bound here.
        if (customMessage instanceof TextMessage) {
            bindTextMsg(holder, position);
        } else if (customMessage instanceof ProgramMessage) {
            bindProgramMsg(holder, position);
        }
    }

    private void bindTextMsg(SuperViewHolder holder, int position) {
        TextView content = holder.getView(R$id.tv_message_content);
        TextView translate = holder.getView(R$id.tv_message_translate);
        View translateLine = holder.getView(R$id.translate_line);
        ImageView translateBtn = holder.getView(R$id.translate_btn);
        IMMessage message = mList.get(position);
        TextMessage textMessage = (TextMessage) message.getMessage();
        String messageContent = textMessage.getMessage_content();
        content.setText(messageContent);

        // A stored translation shows the translation line and the selected icon; otherwise both
        // are hidden and the icon reset. This also clears state left on a recycled holder.
        if (!TextUtils.isEmpty(textMessage.getMessage_translate())) {
            if (translate != null && translateLine != null) {
                translateLine.setVisibility(View.VISIBLE);
                translate.setVisibility(View.VISIBLE);
                translate.setText(textMessage.getMessage_translate());
                translateBtn.setImageResource(R$drawable.ic_videochat_translate_sel);
            }
        } else {
            if (translate != null && translateLine != null) {
                translateLine.setVisibility(View.GONE);
                translate.setVisibility(View.GONE);
                translateBtn.setImageResource(R$drawable.ic_videochat_translate_def);
            }
        }

        // The translation click handler is set only when the layout has all three translation
        // views.
        if (translateBtn != null && translate != null && translateLine != null) {
            translateBtn.setOnClickListener(v -> {
                // A request starts only when the message has no translation and none is pending,
                // so two quick taps before the reply send a single request.
                if (TextUtils.isEmpty(textMessage.getMessage_translate()) && !translateMap.containsKey(message.getMessage_id())) {
                    translateMap.put(message.getMessage_id(), position);
                    translateLine.setVisibility(View.VISIBLE);
                    translate.setVisibility(View.VISIBLE);
                    translate.setText(R$string.in_translation);
                    translateBtn.setImageResource(R$drawable.ic_videochat_translate_sel);
                    // The callback looks up the message's current index before writing back.
                    translateMessage(messageContent, message);
                }
            });
        }

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onDismiss();
        });
    }

    private void bindProgramMsg(SuperViewHolder holder, int position) {
        ProgramMessage programMessage = (ProgramMessage) mList.get(position).getMessage();
        EmojiTextView programName = holder.getView(R$id.program_name_tv);
        TextView programPrice = holder.getView(R$id.program_price_tv);
        programName.setText(programMessage.getProgramName());
        // Appending "" turns the price into a String before it reaches setText.
        programPrice.setText(programMessage.getProgramPrice() + "");
    }

    public void translateMessage(String messageContent, IMMessage message) {
        TranslateHelper.getInstance().translateText(messageContent, new TranslateCallBack() {
            @Override
            public void translateOnSuccess(String s) {
                translateMap.remove(message.getMessage_id());
                // The message's current index is looked up again because the dismiss task may have
                // removed rows since the tap. If it returns -1, the message is already gone and
                // nothing is refreshed.
                final int index = mList.indexOf(message);
                if (index >= 0) {
                    ((TextMessage) message.getMessage()).setMessage_translate(s);
                    mList.set(index, message);
                    // Posted to the UI thread because the callback may arrive on another thread;
                    // the changed range starts at the translated row.
                    ThreadPool.INSTANCE.runOnUiThread(() -> notifyItemRangeChanged(index, getItemCount()));
                }
            }

            @Override
            public void translateFailed() {
                translateMap.remove(message.getMessage_id());
                final int index = mList.indexOf(message);
                if (index >= 0) {
                    ((TextMessage) message.getMessage()).setMessage_translate("");
                    mList.set(index, message);
                    ThreadPool.INSTANCE.runOnUiThread(() -> notifyItemChanged(index));
                }
            }
        });

        // Counted once for each request sent, whatever its outcome.
        Analytics.INSTANCE.track("video_translate");
    }

    public void startDismissMessageTask() {
        if (dismissDisposable != null) {
            return;
        }
        Log.i("VideoChatAdapter", "start");

        // The first tick arrives after 3000 ms and then every 3000 ms; each tick runs
        // checkMessage, which may remove one row.
        dismissDisposable = Observable.interval(3000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        checkMessage();
                    }
                });
    }

    private void checkMessage() {
        long cur = System.currentTimeMillis();
        for (int i = 0; i < mList.size(); i++) {
            IMMessage msg = mList.get(i);
            // Only the first message at least 8000 ms old is removed per tick. With three expired
            // messages, clearing them takes three ticks, about 9 seconds.
            if (cur - msg.getTime_stamp() >= 8 * 1000) {
                remove(i);
                return;
            }
        }
    }

    public void stopDismissMessageTask() {
        // Disposing the subscription and clearing the field lets a later startDismissMessageTask
        // create a new interval.
        if (dismissDisposable != null) {
            dismissDisposable.dispose();
            dismissDisposable = null;
        }
    }

    /**
     * Lets the host react when the user taps a text message row.
     */
    public interface MessageDismissListener {

        void onDismiss();
    }
}
