package com.jalbeza.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalbeza.bible.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one theme colour, kept in the "BIBLE" preferences so that it holds after a restart.
 * Each change is passed on to the registered listeners.
 */
public final class ColorMap {
    public static final String LIGHT = "light";
    private static final String THEME_COLOR = "theme_color";

    private static ColorMap instance;

    private final SharedPreferences sp;
    private final List<OnThemeColorChangeListener> listeners = new ArrayList<>();

    public interface OnThemeColorChangeListener {
        void onThemeColorChange(String value);
    }

    private ColorMap(Context context) {
        sp = context.getSharedPreferences("BIBLE", Context.MODE_PRIVATE);
    }

    public static synchronized ColorMap getInstance(Context context) {
        if (instance == null) {
            instance = new ColorMap(context.getApplicationContext());
        }
        return instance;
    }

    public int getAppThemeResource() {
        return LIGHT.equals(sp.getString(THEME_COLOR, LIGHT)) ? R.style.AppTheme_Light : R.style.AppTheme;
    }

    public void setThemeColor(String value) {
        sp.edit().putString(THEME_COLOR, value).apply();
        // A copy, since a listener's recreate() destroys its activity, which removes that listener.
        for (OnThemeColorChangeListener listener : new ArrayList<>(listeners)) {
            listener.onThemeColorChange(value);
        }
    }

    public void addOnThemeColorChangeListener(OnThemeColorChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnThemeColorChangeListener(OnThemeColorChangeListener listener) {
        listeners.remove(listener);
    }
}
