/*
 * Drives a full app start in Robolectric. It resolves the package's launcher intent, builds and
 * sets up each activity, and follows getNextStartedActivity until an activity starts no other;
 * that last activity is taken as the main screen. It then runs the main looper until the screen
 * shows data from the server, prints the visible texts and saves a picture of the window as a PNG.
 * The server and the looper helpers come from AppTestCase.
 */
package com.cloud.cat.gaming;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.app.App;
import com.cloud.cat.gaming.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (not part of the test run): starts the stand-in server, launches the manifest's launcher
 * intent as Android would, follows each activity it starts until the main screen has loaded from the server,
 * prints the texts shown and writes target/start-screen.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", application = App.class)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // setup() creates, starts and resumes each activity. The intent that activity starts, if
        // any, becomes the next one to build, so a chain of screens is followed, and the loop ends
        // at an activity that starts nothing.
        while (intent != null) {
            System.out.println("start " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Copied into an effectively final local so the lambdas below can use it.
        Activity main = activity;
        // Loaded: the games from the server are listed and the header shows the user's days left.
        TextView daysLeft = main.findViewById(R.id.days_left);
        // The header is expected to stop showing this string once the user's data has loaded.
        String before = main.getString(R.string.vip_no);
        // All of these must hold: the game list exists with at least one item, the header text has
        // changed, and the server has seen an /add request.
        waitFor(() -> main.findViewById(R.id.game_lv) != null
                && ((RecyclerView) main.findViewById(R.id.game_lv)).getAdapter().getItemCount() > 0
                && !before.equals(daysLeft.getText().toString()) && server.lastRequest("/add") != null);
        Thread.sleep(1000); // image answers
        // With a condition that is already true, waitFor just runs the main looper once,
        // delivering answers posted during the sleep.
        waitFor(() -> true);

        View screen = main.getWindow().getDecorView();
        System.out.println("Texts on screen:");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing produces real pixels because the class runs in Robolectric's native graphics
        // mode.
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates the target directory when it is missing. The path is relative to the working
        // directory.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Shown: visible and inside the window (the pager keeps its other pages laid out off screen).
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The walk is depth-first, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
