/*
 * Checks that a channel from NotificationChannelFactory.create, once registered with the
 * application's notification manager, comes back under its id with the given name and importance.
 */
package com.jalbeza.util;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelFactoryTest {
    @Test
    public void createdChannelIsRegisteredAsGiven() {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        manager.createNotificationChannel(
                NotificationChannelFactory.create("audio", "Audio", NotificationManager.IMPORTANCE_LOW));

        // Looked up by the id passed to create; a different id would give null and fail at
        // getName.
        NotificationChannel channel = manager.getNotificationChannel("audio");
        assertEquals("Audio", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    }
}
