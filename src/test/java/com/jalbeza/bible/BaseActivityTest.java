/*
 * Checks that the uncaught-exception handler left as the default after BaseActivity's setup mails
 * a crash report and finishes the activity. The test saves the handler that was there before,
 * builds the activity and takes the handler it installed. It then calls that handler twice under a
 * security manager that turns System.exit into a thrown SecurityException, so the test process
 * survives and the exit status can be asserted. The mail intent that was started and the
 * activity's finishing state are checked afterwards.
 */
package com.jalbeza.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void uncaughtExceptionMailsCrashReportAndFinishes() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commit writes synchronously, so the report's "first:SUN,second:null" line can show this
        // stored code and an unset second one.
        activity.getSharedPreferences("BIBLE", BaseActivity.MODE_PRIVATE)
                .edit().putString("first_bible_code", "SUN").commit();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // checkPermission is empty so that setting and later clearing the manager is allowed; only
        // checkExit is blocked, turning the handler's exit into an exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // With checkActivities(true), Robolectric throws for intents nothing resolves, so the
            // second pass covers a device without a mail app; both passes must still reach exit 0.
            for (boolean mailApp : new boolean[] {true, false}) {
                shadowOf(activity.getApplication()).checkActivities(!mailApp);
                assertEquals("exit 0", assertThrows(SecurityException.class, () -> handler.uncaughtException(
                        Thread.currentThread(), new RuntimeException("outer", new IllegalStateException("inner"))))
                        .getMessage());
            }
        } finally {
            // Restored in finally so that a failed assertion cannot leave exit blocked or a
            // replaced default handler for later tests.
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // The first intent started, from the pass where starting was allowed.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@developer.example", mail.getDataString());
        assertEquals("com.jalbeza.bible.sundanese Crash Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("first:SUN,second:null"));
        assertTrue(text, text.contains("java.lang.RuntimeException: outer"));
        assertTrue(text, text.contains("java.lang.IllegalStateException: inner"));
        assertTrue(text, text.contains("\nAPP_VERSION_NAME=1.2"));
        assertTrue(activity.isFinishing());
    }
}
