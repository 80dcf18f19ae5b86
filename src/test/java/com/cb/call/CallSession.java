package com.cb.call;

import static host.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakcallkit.CommonCallManager;
import com.cb.bakcallkit.ui.CallActivity;
import com.cb.bakhomeui.activity.AnchorHomeActivity;
import com.cb.bakhomeui.activity.MainActivity;
import com.cb.bakhomeui.fragment.HotFragment;
import com.cb.home.HomeApp;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.service.UserService;

import backend.BackendStandIn;
import backend.CallBook;
import backend.RtmRelay;
import backend.User;
import host.AppHost;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The host's part of the call tests: the app started from its manifest as a new visitor (login,
 * language choice, main screen), whose initializers then log it in to messaging, set up the video
 * engine and the call manager and open the WebSocket; the visitor is given some coins on the
 * stand-in. The host's client (the other side of a call) is played through the stand-in's relay
 * and call book.
 */
public final class CallSession {
    /** Emma, 60 coins a minute (data.json), the first host of the home list. */
    static final int HOST = 2001;

    public final BackendStandIn backend;
    final RtmRelay relay;
    public final CallBook calls;
    public final AppHost host;
    public final User user;
    public final MainActivity main;

    public CallSession(int coins) {
        // the device plays the ring tone (every sound lasts 3 s) and the user allows camera and mic
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(AppHost.application()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        HomeApp app = HomeApp.start();
        backend = app.backend;
        relay = backend.rtm();
        calls = backend.state().calls();
        host = app.host;
        user = app.user;
        main = app.main;
        user.setDiamonds(coins);
        // The main screen's initializers log in to messaging, then set up the call manager (it
        // looks for the login once a second) and open the WebSocket that carries the call pushes.
        UserService users = IMCore.getService(UserService.class);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return users.isLogin() && CommonCallManager.Companion.get().getState() != -1;
        });
        waitFor(() -> backend.push(user, "{}") > 0);
    }

    String uid() {
        return String.valueOf(user.id());
    }

    /** Opens the host's page by tapping the first card of the home list. */
    public AnchorHomeActivity openHostPage() {
        RecyclerView list = HomeApp.fragment(main, HotFragment.class).getViewBinding().recyclerView;
        waitFor(() -> {
            HomeApp.layOut(list);
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        return (AnchorHomeActivity) host.runUntil(a -> a instanceof AnchorHomeActivity, 10000);
    }

    /** Taps the page's video call button (past its 1 s tap throttle) and waits for the call screen. */
    CallActivity callFrom(AnchorHomeActivity page) {
        host.runUntil(a -> false, 1100);
        page.findViewById(com.cb.bakhomeui.R.id.btn_start_video).performClick();
        return (CallActivity) host.runUntil(a -> a instanceof CallActivity, 10000);
    }

    /** The pending invitation to the host on the relay. */
    RtmRelay.Invitation invitationToHost() {
        waitFor(() -> !relay.invitationsTo(String.valueOf(HOST)).isEmpty());
        return relay.invitationsTo(String.valueOf(HOST)).get(0);
    }

    /** What the host's client does to take the call: accept on the backend and the relay, then join. */
    void hostAccepts(CallActivity screen) {
        RtmRelay.Invitation invitation = invitationToHost();
        calls.hostAnswers(invitation.channelId, true, user);
        relay.answerInvitation(invitation.id, true, "ok");
        waitFor(() -> screen.findViewById(com.cb.bakcallkit.R.id.call_time_tv) != null);
        com.cb.rtc.engine.ChannelServer.joinRemote(invitation.channelId, HOST);
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE && view.isShown();
    }
}
