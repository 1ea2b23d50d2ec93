package in.sellanex.developer.logisurestandregisteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: the stand-in server of stubs/ in its own JVM, and waiting on the paused main looper. */
public final class Harness {

    public static void startServer() throws Exception {
        try (Socket ignored = new Socket("127.0.0.1", 80)) {
            return;
        } catch (Exception notUp) {
            // start it below
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "StandServer")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertEquals("StandServer ready", line);
    }

    public static void stopServer() {
        ProcessHandle.allProcesses()
                .filter(p -> p.info().commandLine().orElse("").endsWith(" StandServer"))
                .forEach(p -> {
                    p.destroy();
                    p.onExit().join();
                });
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean isDone;
        while (!(isDone = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", isDone);
    }

    /** Waits for the screen that from starts, and starts it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
