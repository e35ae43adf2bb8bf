/*
 * Tests the launch path. App reads the stamped channel for the analytics pre-init, and
 * ChannelReader gives null without a stamp. Consent is asked once and then remembered, and
 * declining ends the process after analytics is told. packageFile writes a minimal package whose
 * ZIP comment is the stamp.
 */
package com.bradabex.loverfather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import com.bradabex.loverfather.mi.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import lib.channel.util.reader.ChannelReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LaunchTest extends AppHarness {

    private File packageFile(String comment) throws IOException {
        // Holds one empty manifest entry; the comment, if any, is written into the archive's end
        // record on close.
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        return file;
    }

    @Test
    public void launchPreInitsAnalyticsWithTheStampedChannel() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The application built for the test pre-inits analytics with the key from resources and
        // an empty channel.
        assertEquals(context.getString(R.string.um_key), UMConfigure.appKey);
        assertEquals("", UMConfigure.channel);

        // Stamps the shared ApplicationInfo with "huawei", then attaches a second App to the same
        // base context; attachBaseContext is protected, so it is called through reflection.
        context.getApplicationInfo().sourceDir = packageFile("huawei").getPath();
        App app = new App();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, ((App) context).getBaseContext()));
        app.onCreate();
        assertEquals("huawei", UMConfigure.channel);
    }

    @Test
    public void channelReaderGivesNullWithoutStampOrReadableFile() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = packageFile(null).getPath();
        assertNull(ChannelReader.getChannel(context));
        // A missing path makes ZipFile throw, which gives null.
        context.getApplicationInfo().sourceDir = "/no/such/file.apk";
        assertNull(ChannelReader.getChannel(context));
    }

    @Test
    public void consentIsAskedOnceThenStored() {
        ActivityController<MainActivity> launch = launch();
        // Nothing goes to Dart during setup; the dialog is asked for within a second.
        assertEquals(Collections.emptyList(), calls);
        idle(1000);
        assertEquals(Arrays.asList("splash showPrivacyDialog null"), calls);

        assertEquals("success", fromDart(launch, "splash", "privacyResult", true));
        assertEquals(Arrays.asList("splash showPrivacyDialog null", "splash privacyAgreed null"), calls);

        launch.pause().stop().destroy();
        calls.clear();
        // The relaunch finds consent stored, so only privacyAgreed is sent, even after two
        // seconds.
        launch();
        idle(2000);
        assertEquals(Arrays.asList("splash privacyAgreed null"), calls);
    }

    @Test
    public void declineEndsTheProcessAfterTellingAnalytics() {
        ActivityController<MainActivity> launch = launch();
        // The flag is static, so it is reset first.
        MobclickAgent.processKilled = false;
        // Turns System.exit into a SecurityException carrying the status; checkPermission allows
        // everything else, including removing this manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            fromDart(launch, "splash", "privacyResult", false);
            fail("the process should end");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Analytics heard of the kill, the activity is finishing, and Dart was told nothing.
        assertTrue(MobclickAgent.processKilled);
        assertTrue(launch.get().isFinishing());
        assertEquals(Collections.emptyList(), calls);
    }
}
