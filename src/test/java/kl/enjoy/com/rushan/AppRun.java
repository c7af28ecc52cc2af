package kl.enjoy.com.rushan;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import kl.enjoy.com.rushan.activity.LauncherActivity;
import kl.enjoy.com.rushan.util.PrefsHelper;

/**
 * Starts the app as a phone does (README: "Start the app"): MyApplication, then LauncherActivity,
 * with the stand-in backend answering on this machine. After the splash it prints the screen that
 * shows and its texts, and saves a picture of it to target/screen.png.
 * -Drushan.guided=true starts it as a later run (the guide already seen).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppHarness {

    @Test
    public void run() throws Exception {
        // Stored before LauncherActivity is built, so the value is in place when the app starts.
        if (Boolean.getBoolean("rushan.guided")) {
            PrefsHelper.getInstance().putBoolean("is_cuide", true);
        }
        Activity launcher = start(LauncherActivity.class, null);
        print(launcher);
        // 2.5 s of looper time lets the splash run out, so the launcher has started the next
        // screen.
        idle(2500);
        Activity next = follow(launcher);
        // 100 rounds of 20 ms real sleep and 20 ms looper time: about 2 s of each.
        for (int i = 0; i < 100; i++) {
            // replies and pictures come from other threads
            Thread.sleep(20);
            idle(20);
        }
        print(next);
        File png = new File("target/screen.png");
        // Drawn after the loop, so pictures loaded meanwhile appear.
        savePng(next, png);
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        for (String text : screenTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
