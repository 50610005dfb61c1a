/*
 * Tests that BaseActivity takes its theme from ColorMap's stored colour when created, and that a
 * colour change recreates an open activity in the new theme. ColorMap is a singleton kept in
 * preferences, so a colour persists across calls and tests; each case therefore sets it before
 * building an activity.
 */
package com.jalbeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.jalbeza.bible.BaseActivity;
import com.jalbeza.bible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ColorMapTest {
    /** Sets isMaterial before super.onCreate, as BaseActivity asks of its subclasses. */
    public static class MaterialActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            isMaterial = true;
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * getInstance returns the one shared instance, so changes here reach listeners registered by
     * any activity.
     */
    private final ColorMap colorMap = ColorMap.getInstance(RuntimeEnvironment.getApplication());

    private int themeAtCreate(String themeColor, Class<? extends BaseActivity> type) {
        colorMap.setThemeColor(themeColor);
        ActivityController<? extends BaseActivity> controller = Robolectric.buildActivity(type).setup();
        int theme = controller.get().getThemeResId();
        // Destroying removes the activity's listener, so the next setThemeColor does not recreate
        // this leftover activity.
        controller.destroy();
        return theme;
    }

    @Test
    public void activityTakesThemeOfThemeColorAtCreate() {
        assertEquals(R.style.AppTheme_Light, themeAtCreate(ColorMap.LIGHT, BaseActivity.class));
        assertEquals(R.style.AppTheme, themeAtCreate("dark", BaseActivity.class));
        // getAppThemeResource only tests equality with LIGHT, so "dark", or any other value, falls
        // to the dark style; the Material subclass maps both cases to its Material styles.
        assertEquals(R.style.MaterialLightTheme, themeAtCreate(ColorMap.LIGHT, MaterialActivity.class));
        assertEquals(R.style.MaterialTheme, themeAtCreate("dark", MaterialActivity.class));
    }

    @Test
    public void themeColorChangeRecreatesOpenActivityInNewTheme() {
        colorMap.setThemeColor(ColorMap.LIGHT);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity first = controller.get();

        colorMap.setThemeColor("dark");
        // Runs the main looper's pending work so the recreate finishes before the controller is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        BaseActivity second = controller.get();
        assertNotSame(first, second);
        assertTrue(first.isDestroyed());
        assertEquals(R.style.AppTheme, second.getThemeResId());

        colorMap.setThemeColor(ColorMap.LIGHT);
        shadowOf(Looper.getMainLooper()).idle();

        // The destroyed first instance removed its listener, so it keeps the theme it had.
        assertEquals(R.style.AppTheme, first.getThemeResId());
        assertNotSame(second, controller.get());
        assertEquals(R.style.AppTheme_Light, controller.get().getThemeResId());
        // Removes the last listener so colour changes in other tests reach no activity from this
        // one.
        controller.destroy();
    }
}
