// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the profile, blacklist and report endpoints ({@link UgcEndpoints}) keep: each user's
 * birthday, introduction and uploaded avatars, whom each user has blocked (in blocking order),
 * and the reports sent. Reached by tests through {@code backend.state().ugc()}.
 */
public final class UgcState {

    /** A report as sent by the app: reporter, report type (scene), reason and reported id. */
    public record Report(int reporterId, int type, String content, Integer anchorId) {}

    private final Map<Integer, String> birthdays = new HashMap<>();
    private final Map<Integer, String> introductions = new HashMap<>();
    private final Map<Integer, List<byte[]>> avatarUploads = new HashMap<>();
    private final Map<Integer, Set<Integer>> blocked = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();

    /** The birthday (yyyy-MM-dd) the user saved, or null. */
    public synchronized String birthday(User user) {
        return birthdays.get(user.id());
    }

    synchronized void setBirthday(User user, String birthday) {
        birthdays.put(user.id(), birthday);
    }

    /** The introduction the user saved, or null. */
    public synchronized String introduction(User user) {
        return introductions.get(user.id());
    }

    synchronized void setIntroduction(User user, String text) {
        introductions.put(user.id(), text);
    }

    /** The avatar pictures the user uploaded, oldest first (decoded bytes). */
    public synchronized List<byte[]> avatarUploads(User user) {
        return new ArrayList<>(avatarUploads.getOrDefault(user.id(), List.of()));
    }

    /** Records an upload and returns its number for the user (1 for the first). */
    synchronized int addAvatarUpload(User user, byte[] picture) {
        List<byte[]> list = avatarUploads.computeIfAbsent(user.id(), k -> new ArrayList<>());
        list.add(picture);
        return list.size();
    }

    /** Ids the user has blocked, in the order they were blocked. */
    public synchronized List<Integer> blocked(User user) {
        return new ArrayList<>(blocked.getOrDefault(user.id(), Set.of()));
    }

    public synchronized boolean isBlocked(User user, int id) {
        return blocked.getOrDefault(user.id(), Set.of()).contains(id);
    }

    /** Blocks the id when it is not blocked, unblocks it when it is; returns the new state. */
    synchronized boolean toggleBlock(User user, int id) {
        Set<Integer> set = blocked.computeIfAbsent(user.id(), k -> new LinkedHashSet<>());
        if (set.remove(id)) {
            return false;
        }
        set.add(id);
        return true;
    }

    /** Every report received, in order. */
    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    synchronized void addReport(Report report) {
        reports.add(report);
    }
}
