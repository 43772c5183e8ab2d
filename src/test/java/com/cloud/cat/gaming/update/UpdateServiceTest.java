/*
 * Starts UpdateService under Robolectric with a URL on the test server, then polls until it
 * finishes: an install activity is started, the last broadcast reaches 100 percent, or
 * notification 1 shows the failure title. The downloaded bytes are compared with the server's
 * update file. The failure test replays the retry intent saved in the failure notification.
 */
package com.cloud.cat.gaming.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.world.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** UpdateService downloads the new APK from the server, shows its progress and offers to install it. */
public class UpdateServiceTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test has its own external storage; FileProvider keeps the roots it first read for the process. */
    @Before
    public void forgetStorageRoots() throws Exception {
        // The field is private and static, hence setAccessible and get(null); if it is absent,
        // every test fails here before it starts.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void downloadShowsProgressThenOffersInstall() throws Exception {
        start(new Intent(app, UpdateService.class).putExtra("url", server.base() + "download/app.apk"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
        // returns this same install intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.cloud.cat.gaming.provider", install.getData().getAuthority());
        // The file is found by appending the content URI's whole path to the mivevia folder of
        // external storage, so this check depends on how the provider lays out its paths.
        File apk = new File(Environment.getExternalStorageDirectory(), "mivevia/" + install.getData().getPath());
        assertArrayEquals(server.updateFile, Files.readAllBytes(apk.toPath()));
        Notification done = notification();
        assertEquals(app.getString(R.string.download_complete), done.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.channel_id), done.getChannelId());
        assertEquals(install.getData(), shadowOf(done.contentIntent).getSavedIntent().getData());
    }

    @Test
    public void forcedUpdateBroadcastsProgressAndTheFile() throws Exception {
        start(new Intent(app, UpdateService.class).putExtra("url", server.base() + "download/app.apk")
                .putExtra("forceUpdate", true));
        // Before any broadcast, last() gives an empty Intent, so getIntExtra returns 0 and the
        // wait goes on instead of failing.
        waitFor(() -> last().getIntExtra("progress", 0) == 100);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("UPDATE_PROGRESS", sent.get(0).getAction());
        assertEquals(1, sent.get(0).getIntExtra("progress", 0));
        assertTrue(sent.size() > 3);
        assertArrayEquals(server.updateFile, Files.readAllBytes(new File(last().getStringExtra("filePath")).toPath()));
    }

    @Test
    public void failedDownloadOffersRetryWithTheSameRequest() throws Exception {
        // Only the next request for this path fails, so the retry replayed at the end downloads
        // the file.
        server.failNext("/download/app.apk", 500, "down");
        start(new Intent(app, UpdateService.class).putExtra("url", server.base() + "download/app.apk"));
        waitFor(() -> app.getString(R.string.down_failed).equals(notification().extras.getString(Notification.EXTRA_TITLE)));
        Intent retry = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(server.base() + "download/app.apk", retry.getStringExtra("url"));
        // The retry carries forceUpdate explicitly as false, matching the first request, which had
        // no such extra.
        assertTrue(retry.hasExtra("forceUpdate"));
        assertFalse(retry.getBooleanExtra("forceUpdate", true));
        start(retry);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    private static void start(Intent intent) {
        // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with flags 0 and
        // start id 1; the results are polled afterwards with waitFor.
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    private Notification notification() {
        // Id 1 is read for both completion and failure, so the service must post both
        // notifications under that id.
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private Intent last() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.isEmpty() ? new Intent() : sent.get(sent.size() - 1);
    }
}
