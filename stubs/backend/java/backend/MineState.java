// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of the me tab's endpoints (MineEndpoints): each user's call records, account passwords
 * and deleted accounts.
 */
public final class MineState {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** One call as the call log lists it. */
    public record CallRecord(int hostId, String hostName, String hostAvatar, long seconds,
                             int diamonds, String createdAt) {}

    private final Map<Integer, List<CallRecord>> calls = new HashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Set<Integer> deleted = new HashSet<>();

    /** Records a call of the user with a host, made now. */
    public synchronized CallRecord addCallRecord(User user, Host host, long seconds, int diamonds) {
        CallRecord record = new CallRecord(host.id(), host.nickname(), host.avatar(), seconds, diamonds,
                LocalDateTime.now().format(TIME));
        calls.computeIfAbsent(user.id(), id -> new ArrayList<>()).add(record);
        return record;
    }

    /** The user's calls, newest first. */
    public synchronized List<CallRecord> callRecords(User user) {
        List<CallRecord> out = new ArrayList<>(calls.getOrDefault(user.id(), List.of()));
        java.util.Collections.reverse(out);
        return out;
    }

    /** The user's account password, made on first ask. */
    public synchronized String password(User user, java.util.function.Supplier<String> make) {
        return passwords.computeIfAbsent(user.id(), id -> make.get());
    }

    /** The password shown so far, or null when the user never asked for one. */
    public synchronized String knownPassword(User user) {
        return passwords.get(user.id());
    }

    public synchronized void delete(User user) {
        deleted.add(user.id());
    }

    public synchronized boolean isDeleted(User user) {
        return deleted.contains(user.id());
    }
}
