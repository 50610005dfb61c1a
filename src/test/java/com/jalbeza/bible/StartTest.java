/*
 * Resolves the launch intent through the package manager, as a launcher would. It then loads the
 * named class by reflection and runs it through setup, so the check follows the manifest instead
 * of a fixed class.
 */
package com.jalbeza.bible;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher intent of the app's package brings up BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherIntentStartsBaseActivityWithItsActionBar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher entry is not an
        // Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(type, intent).setup().get();

        assertTrue(activity instanceof BaseActivity);
        // A non-null support action bar after setup shows the theme applied at create provides
        // one.
        assertNotNull(((BaseActivity) activity).getSupportActionBar());
    }
}
