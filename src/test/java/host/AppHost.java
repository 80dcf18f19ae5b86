package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.liulishuo.okdownload.OkDownloadProvider;

import backend.BackendStandIn;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The host's part of a start, as Android does it on a device: the backend stand-in on this
 * machine, the manifest's content providers (App Startup), the launcher activity, and every
 * activity the app then starts.
 */
public final class AppHost {

    private static BackendStandIn backend;

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** The activities covered by another one: paused and stopped, as the system does. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

    /** The backend stand-in at the address the {@code app.host} setting names. */
    public static synchronized BackendStandIn backend() {
        if (backend == null) {
            String host = System.getProperty("app.host");
            backend = BackendStandIn.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        }
        return backend;
    }

    public static synchronized void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates the manifest's providers, which run App Startup's initializers. */
    public AppHost createProviders() {
        // ARouter keeps the Application it was first given for the life of the JVM; a later test
        // method of the class runs a new one, which its navigations must start from.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, application());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, application().getPackageName() + ".androidx-startup");
        Robolectric.setupContentProvider(OkDownloadProvider.class, application().getPackageName() + ".com.liulishuo.okdownload");
        return this;
    }

    /** Starts the LAUNCHER activity of the manifest. */
    public Activity launch() {
        Intent launcher = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        return start(launcher);
    }

    /**
     * Lets the app run (its requests answered, its main-thread work done) and opens each activity
     * it starts, until {@code until} holds for the screen on top or {@code timeoutMillis} pass.
     */
    public Activity runUntil(Predicate<Activity> until, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(application()).getNextStartedActivity();
            if (next != null) {
                // an intent with no component (a permission request) is the system's, not the app's
                if (next.getComponent() != null) {
                    start(next);
                }
                continue;
            }
            if (uncover()) {
                continue;
            }
            Activity top = top();
            if ((top != null && until.test(top)) || System.currentTimeMillis() > end) {
                return top;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return top;
            }
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /**
     * A second messaging client logged in as {@code uid} through the stand-in's relay, as another
     * phone would be; {@code onMessage} hears each peer message and its sender.
     */
    public static RtmClient peer(String uid, BiConsumer<RtmMessage, String> onMessage) throws Exception {
        RtmClient client = RtmClient.createInstance(application(), "stand-in-agora-app-id", new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
            }

            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                onMessage.accept(message, peerId);
            }

            @Override
            public void onTokenExpired() {
            }
        });
        AtomicReference<String> login = new AtomicReference<>();
        client.login(backend().rtm().issueToken(uid), uid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                login.set("ok");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                login.set("failed " + errorInfo);
            }
        });
        waitFor(() -> login.get() != null);
        if (!"ok".equals(login.get())) {
            throw new AssertionError("login of " + uid + ": " + login.get());
        }
        return client;
    }

    /** The activity on top: the last one started that has not finished, else the last one. */
    public Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /** Closes every activity, as the system does when the task goes away. */
    public void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                (stopped.contains(controller) ? controller : controller.pause().stop()).destroy();
            }
        }
        controllers.clear();
        stopped.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system's part when an activity has finished: it is paused, stopped and destroyed, its
     * result goes to the one below if that started it for a result, and the one then on top, if
     * covered, restarts and resumes. Returns whether one had finished.
     */
    private boolean uncover() {
        for (ActivityController<? extends Activity> finished : controllers) {
            if (finished.get().isFinishing() && controllers.size() > 1) {
                controllers.remove(finished);
                if (!finished.get().isDestroyed()) {
                    (stopped.remove(finished) ? finished : finished.pause().stop()).destroy();
                }
                ActivityController<? extends Activity> top = controllers.get(controllers.size() - 1);
                Activity done = finished.get();
                if (requestCode(done.getIntent()) >= 0) {
                    shadowOf(top.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                if (stopped.remove(top) && !top.get().isFinishing()) {
                    top.restart().resume();
                }
                return true;
            }
        }
        return false;
    }

    /** The request code the app started the intent with, as the system keeps it; -1 for none. */
    private static int requestCode(Intent intent) {
        try {
            Field codes = ShadowInstrumentation.class.getDeclaredField("intentRequestCodeMap");
            codes.setAccessible(true);
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Object target = ((Map<?, ?>) codes.get(instrumentation)).get(new Intent.FilterComparison(intent));
            if (target == null) {
                return -1;
            }
            Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            ActivityController<? extends Activity> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
            if (below != null && !stopped.contains(below) && !below.get().isDestroyed()) {
                below.pause();
            }
            controllers.add(controller);
            controller.setup();
            if (below != null && !stopped.contains(below) && !below.get().isDestroyed()) {
                below.stop();
                stopped.add(below);
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started an activity the build lacks: " + intent, e);
        }
    }
}
