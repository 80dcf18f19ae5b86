/*
 * Shows a non-cancellable grid of up to three anchors from the bundle's SayHiData and lets the
 * user greet them all at once. parseBundle reads the arguments, initView creates the grid and its
 * adapter, and initData fills that adapter, so initView must run before initData. The say-hi
 * button passes the IDs of the anchors shown to the registered listener, reports the click and
 * dismisses, while the close button logs an event and dismisses. Every analytics event carries the
 * anchor IDs held by the adapter at the moment it fires.
 */
package com.cb.bakhomeui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.cb.bakhomeui.adapter.NewUserAnchorAdapter;
import com.cb.base.DataReportUtil;
import com.cb.report.Analytics;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.google.gson.Gson;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.SayHiBean;
import com.net.httpworker.entity.SayHiData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUserDialog extends BaseCenterDialog {


    private Gson gson = new Gson();
    private RecyclerView recyclerView;
    private SayHiData anchorListData;

    private OnSayHiListener listener;
    private NewUserAnchorAdapter newUserAnchorAdapter;
    private Boolean isNew;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // Requires a non-null bundle; getBoolean yields false when "isNew" is absent.
        anchorListData = bundle.getParcelable("anchorList");
        isNew = bundle.getBoolean("isNew");
    }




    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R$layout.dialog_new_user, parent, false);
    }

    @Override
    public void initView(@NonNull View view) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        recyclerView = view.findViewById(R$id.rv_anchor);
        // Three columns match the three-anchor cap in initData, so the anchors fit on a single
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        newUserAnchorAdapter=new NewUserAnchorAdapter(getContext());
        recyclerView.setAdapter(newUserAnchorAdapter);
        view.findViewById(R$id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track("close_sayhi");
                dismissDialog();
            }
        });
        view.findViewById(R$id.tv_say_hi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the click is reported and the dialog dismissed whether
                // or not one is set.
                if(listener != null) {
                    listener.onSayHi(getAnchorIdList());
                }
                DataReportUtil.onHomeSayHiClick();
                dismissDialog();

            }


        });


    }

    @Override
    public void initData() {

        // With no data the grid stays empty and the popup_sayhi event is not sent.
        if (anchorListData == null)
            return;
        // Clearing first keeps a repeated initData from showing the same anchors twice.
        newUserAnchorAdapter.clear();
        List<SayHiBean> list = anchorListData.getList();
        // subList is a view over the first three entries, not a copy; with five anchors, indices 0
        // to 2 are kept and 3 to 4 are dropped.
        List<SayHiBean> tempList = list;
        // show at most three anchors
        if (tempList != null && tempList.size() > 3) {
            tempList = tempList.subList(0, 3);
        }
        newUserAnchorAdapter.addAll(tempList);
        // Tracked after addAll so anchor_id_show lists exactly the anchors on screen.
        track("popup_sayhi");
    }




    /**
     * Writes one local text message per listed anchor, from the current user to that anchor, using
     * the anchor's greeting text, and updates that conversation. It sends one chat report per
     * message and a single click_sayhi event after the loop.
     */
    private void sendPeerTxtMessage() {
        if (newUserAnchorAdapter.getList() == null) {
            return;
        }
        List<SayHiBean> list = newUserAnchorAdapter.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                SayHiBean bean = list.get(i);
                TextMessage textMessage = new TextMessage();
                textMessage.setMessage_content(list.get(i).getHi_text());
                // The anchor's integer ID becomes the peer ID string by concatenation with an
                // empty string.
                IMMessage imMessage = IMCore.INSTANCE.getService(MessageService.class).generateIMMessage(UserManager.instance().getUid(), "" + bean.getId(), textMessage);
                // The message is marked SUCCESS before it is stored and before it is used to
                // update the conversation.
                imMessage.setStatus(Status.SUCCESS);
                IMCore.INSTANCE.getService(MessageService.class).insertMessage(imMessage, true);
                IMCore.INSTANCE.getService(ConversationService.class).addOrUpdateConversation(imMessage, true);
                DataReportUtil.onChatSend("text","sayhai");
            }
            track("click_sayhi");

        }
    }

    private void track(final String type){
       // The map is built when track is called, so anchor_id_show holds the IDs in the adapter at
       // that moment.
       Analytics.INSTANCE.track(type, new HashMap<String,Object>(){
           {
               put("anchor_id_show",getAnchorIdList());
           }
       });
    }



    /**
     * Returns a new list in adapter order, empty when the adapter has no list or no items.
     */
    private List<Integer> getAnchorIdList() {
        if (newUserAnchorAdapter.getList() == null) {
            return new ArrayList<>();
        }
        List<SayHiBean> list = newUserAnchorAdapter.getList();
        List<Integer> ids = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.get(i).getId());
            }
        }
        return ids;
    }

    @Override
    public float setDialogWidthRate() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Must be set before the user taps say-hi, or that tap produces no callback.
     */
    public void setOnSayHiListener(OnSayHiListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the IDs of the anchors shown, in display order, when the user taps say-hi.
     */
    public interface OnSayHiListener {
        void onSayHi(List<Integer> idList);
    }
}
