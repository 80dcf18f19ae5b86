// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * The video calls the stand-in knows, keyed by channel (CallEndpoints), with their state and the
 * coins charged. A connected call charges the caller the host's price for every minute begun: the
 * first minute when it connects, each further one when the call is checked, closed or its income
 * read; each minute charged is pushed to the user on the WebSocket (event 1001, the app's in-call
 * deduction: balance, price, consumed, project). A user's call that still rings after
 * {@link #ringTimeoutMillis} has found no host: the caller is pushed a transfer that names none
 * (event 2005, empty remote_id). Tests act for a host's client with {@link #hostInvites}, {@link #hostAnswers} and move
 * the stand-in's clock with {@link #advance}.
 */
public final class CallBook {

    /** Where a call stands. */
    public enum Status { RINGING, CONNECTED, CANCELED, REFUSED, CLOSED, ENDED_NO_COINS }

    /** One call between a user and a host; the payer is the user. */
    public static final class Call {
        public final String channel;
        public final int callerId;
        public final int calleeId;
        public final int userId;
        public final int hostId;
        public final int price;
        volatile Status status = Status.RINGING;
        volatile long connectedAt;
        volatile long endedAt;
        volatile int minutesCharged;
        volatile int consumed;
        final List<String> points = new ArrayList<>();
        final List<String> marks = new ArrayList<>();

        Call(String channel, int callerId, int calleeId, int userId, int hostId, int price) {
            this.channel = channel;
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.userId = userId;
            this.hostId = hostId;
            this.price = price;
        }

        public Status status() { return status; }
        /** Coins charged to the user for this call so far. */
        public int consumed() { return consumed; }
        public int minutesCharged() { return minutesCharged; }
        /** Reported points (point_type), in order. */
        public synchronized List<String> points() { return new ArrayList<>(points); }
        /** Rating marks sent for this call, as "marks_type:maid". */
        public synchronized List<String> marks() { return new ArrayList<>(marks); }
    }

    /** How long a user's call rings before the server gives up on it; tests may shorten it. */
    public static volatile long ringTimeoutMillis = 30_000L;

    private final Map<String, Call> calls = new LinkedHashMap<>();
    private final ScheduledExecutorService ringTimer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-ring-timeout");
        t.setDaemon(true);
        return t;
    });
    private long offsetMillis;
    private int next = 1;
    private BiConsumer<User, String> pushes = (user, json) -> { };

    /** Where the deduction pushes go (BackendStandIn.push). */
    void pushTo(BiConsumer<User, String> pushes) {
        this.pushes = pushes;
    }

    /** The stand-in's clock, in milliseconds. */
    public synchronized long now() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /** Moves the stand-in's clock forward, as if that much time had passed. */
    public synchronized void advance(long seconds) {
        offsetMillis += seconds * 1000L;
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls.values());
    }

    public synchronized Call call(String channel) {
        return calls.get(channel);
    }

    /** The newest call of a user, or null. */
    public synchronized Call latestOf(int userId) {
        Call latest = null;
        for (Call c : calls.values()) {
            if (c.userId == userId) {
                latest = c;
            }
        }
        return latest;
    }

    /** Whether the host or the user is in a call that rings or is connected. */
    synchronized boolean busy(int id) {
        for (Call c : calls.values()) {
            boolean live = c.status == Status.RINGING || c.status == Status.CONNECTED;
            if (live && (c.userId == id || c.hostId == id)) {
                return true;
            }
        }
        return false;
    }

    /** A new ringing call on a new channel. */
    synchronized Call open(int callerId, int calleeId, User user, Host host) {
        String channel = "call-" + callerId + "-" + calleeId + "-" + (next++);
        Call call = new Call(channel, callerId, calleeId, user.id(), host.id(), host.price());
        calls.put(channel, call);
        return call;
    }

    /** Tells the caller that no host answered once the ring timeout is over and the call still rings. */
    void ringOut(Call call, User caller) {
        ringTimer.schedule(() -> {
            if (call.status == Status.RINGING) {
                pushes.accept(caller, "{\"event_type\":2005,\"data\":{\"project\":\"" + call.channel
                        + "\",\"remote_id\":\"\"}}");
            }
        }, ringTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** What a host's client asks the backend when it calls a user: a ringing call's channel. */
    public synchronized String hostInvites(Host host, User user) {
        return open(host.id(), user.id(), user, host).channel;
    }

    /**
     * What a host's client tells the backend when it answers a user's call: accepting connects it
     * (and charges the first minute), refusing ends it. False when the call no longer rings.
     */
    public synchronized boolean hostAnswers(String channel, boolean accept, User user) {
        Call call = calls.get(channel);
        if (call == null || call.status != Status.RINGING) {
            return false;
        }
        if (accept) {
            connect(call, user);
        } else {
            call.status = Status.REFUSED;
            call.endedAt = now();
        }
        return true;
    }

    /** Connects a ringing call and charges its first minute. */
    synchronized void connect(Call call, User user) {
        call.status = Status.CONNECTED;
        call.connectedAt = now();
        charge(call, user);
    }

    /**
     * Charges every minute begun up to now (or up to the end) that is not charged yet. When the
     * user cannot pay the next minute, the call ends for lack of coins.
     */
    synchronized void charge(Call call, User user) {
        if (call.connectedAt == 0) {
            return;
        }
        long until = call.status == Status.CONNECTED ? now() : call.endedAt;
        int due = (int) ((until - call.connectedAt) / 60000L) + 1;
        while (call.minutesCharged < due) {
            if (user.diamonds() < call.price) {
                if (call.status == Status.CONNECTED) {
                    call.status = Status.ENDED_NO_COINS;
                    call.endedAt = now();
                }
                return;
            }
            user.setDiamonds(user.diamonds() - call.price);
            call.minutesCharged++;
            call.consumed += call.price;
            pushes.accept(user, "{\"event_type\":1001,\"data\":{\"project\":\"" + call.channel
                    + "\",\"balance\":" + user.diamonds() + ",\"price\":" + call.price
                    + ",\"consumed\":" + call.consumed + ",\"free_call\":false}}");
        }
    }

    /** Ends a call: a connected one is charged up to now and closed; a ringing one takes status. */
    synchronized void end(Call call, User user, Status status) {
        if (call.status == Status.CONNECTED) {
            charge(call, user);
            if (call.status == Status.CONNECTED) {
                call.status = Status.CLOSED;
                call.endedAt = now();
            }
        } else if (call.status == Status.RINGING) {
            call.status = status;
            call.endedAt = now();
        }
    }

    synchronized void addPoint(Call call, String point) {
        synchronized (call) {
            call.points.add(point);
        }
    }

    synchronized void addMark(Call call, String mark) {
        synchronized (call) {
            call.marks.add(mark);
        }
    }
}
