/*
 * Connects a call to the host, joins the host's client to the call's channel on the messaging
 * relay, then orders the program named Coffee chat from the call screen's program dialog.
 * hostInChannel runs before the order so that its listener is already in the channel when the
 * order's messages are sent. The test then checks that the order text and the success notice both
 * reach the host and that the balance drops by the program's price.
 */
package com.cb.call;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakcallkit.R;
import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakprogramkit.ProgramListDialog;
import com.cb.home.HomeApp;

import host.AppHost;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A program ordered in a connected call from the call screen's program button: it is charged and
 * the host's client, in the call's channel on the messaging relay, receives the order.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramInCallTest {

    @After
    public void tearDown() {
        AppHost.stopBackend();
    }

    @Test
    public void orderIsChargedAndReachesTheHost() throws Exception {
        CallSession session = new CallSession(500);
        CallActivity screen = session.callFrom(session.openHostPage());
        session.hostAccepts(screen);
        // Waiting for 440 (500 minus the first 60-coin minute) ensures the connect charge is done,
        // so the later balance check measures only the program.
        waitFor(() -> session.user.diamonds() == 440);
        // The channel is the backend's latest call for the user, the one both sides of the call
        // are in.
        List<String> toHost = hostInChannel(session.calls.latestOf(session.user.id()).channel);

        screen.findViewById(R.id.iv_video_program).performClick();
        waitFor(() -> HomeApp.dialog(screen, ProgramListDialog.class) != null);
        RecyclerView list = HomeApp.dialog(screen, ProgramListDialog.class).getDialog()
                .findViewById(com.cb.bakprogramkit.R.id.program_recycler);
        // The program rows load after the dialog opens, so this waits for the row named Coffee
        // chat to appear.
        waitFor(() -> HomeApp.texts(list).contains("Coffee chat"));
        // Rows are matched by their program text, not by position; only the laid-out row named
        // Coffee chat is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(com.cb.bakprogramkit.R.id.program_tv)).getText().toString()
                    .equals("Coffee chat")) {
                row.findViewById(com.cb.bakprogramkit.R.id.place_pay_btn).performClick();
            }
        }

        waitFor(() -> toHost.stream().anyMatch(m -> m.contains("Coffee chat")));
        // 440 down to 400: the program costs 40 coins.
        assertEquals(400, session.user.diamonds());
        String done = screen.getString(R.string.program_place_order_success);
        // The success notice is read from the app's own string resource, so the check follows its
        // wording.
        waitFor(() -> toHost.stream().anyMatch(m -> m.contains(done)));
        // At least two messages: the order itself and the success notice.
        assertTrue(toHost.toString(), toHost.size() >= 2);
        session.host.close();
    }

    /** The host's client, logged in and joined to the call's channel; returns what it receives there. */
    private static List<String> hostInChannel(String channel) throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        // Messages sent to the host as a peer are dropped; only channel messages matter here.
        RtmClient client = AppHost.peer(String.valueOf(CallSession.HOST), (message, from) -> { });
        List<String> done = new CopyOnWriteArrayList<>();
        client.createChannel(channel, new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {
            }

            @Override
            public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
            }

            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                // Only each channel message's text is kept, which is what the checks search.
                received.add(message.getText());
            }

            @Override
            public void onMemberJoined(RtmChannelMember member) {
            }

            @Override
            public void onMemberLeft(RtmChannelMember member) {
            }
        }).join(result(done));
        // join reports once through result into done; a single ok entry means the host is in the
        // channel before any order is sent.
        waitFor(() -> done.size() == 1);
        assertEquals(List.of("ok"), done);
        return received;
    }

    private static ResultCallback<Void> result(List<String> done) {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                done.add("ok");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // The error goes into the entry, so a failed join shows its cause in the assertion
                // message.
                done.add("failed " + errorInfo);
            }
        };
    }
}
