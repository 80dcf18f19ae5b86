package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: {@code mvn test -Dtest=StartApp}. The backend stand-in comes up on this machine,
 * Robolectric creates the manifest's Application, the launcher activity starts and the app's own
 * flow runs; the screen it reaches is printed with its texts and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + AppHost.backend().baseUrl());
        AppHost host = new AppHost().createProviders();
        host.launch();
        Activity screen = host.runUntil(activity -> !activity.getClass().getSimpleName().startsWith("Splash"), 15000);
        File picture = Screens.screenshot(screen, "start");
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts: " + Screens.visibleTexts(screen));
        System.out.println("screenshot: " + picture.getPath());
    }
}
