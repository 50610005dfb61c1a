/*
 * Shared base for the app's activities. It applies a theme from ColorMap before the activity is
 * created, and applies it again and recreates the activity whenever ColorMap reports a color
 * change. It also installs a process-wide crash handler that writes the stored Bible codes, the
 * cause chain and device details into an email draft, opens an email app if there is one, and then
 * kills the process.
 */
package com.jalbeza.bible;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbeza.util.ColorMap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    protected ColorMap colorMap;
    protected boolean isMaterial;

    protected ColorMap.OnThemeColorChangeListener onThemeColorChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();
        colorMap = ColorMap.getInstance(this);
        // setTheme has to run before super.onCreate so the window is built with the chosen style.
        // isMaterial is read here, so a subclass must set it in a field initializer for it to
        // count.
        updateTheme(colorMap, isMaterial);
        super.onCreate(savedInstanceState);

        // Styles already applied to existing views do not change in place, so recreate() rebuilds
        // the activity after the theme is set again.
        onThemeColorChangeListener = value -> {
            updateTheme(colorMap, isMaterial);
            recreate();
        };
        colorMap.addOnThemeColorChangeListener(onThemeColorChangeListener);

        // Each onCreate replaces the process-wide default handler, so a crash on any thread is
        // reported through the activity created last.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handleUncaughtException(thread, throwable);
            }
        });
    }

    /**
     * For example, with isMaterial true and an app theme of AppTheme_Light, MaterialLightTheme is
     * used, and any other app theme maps to MaterialTheme. With isMaterial false, the ColorMap
     * resource is used as it is.
     */
    void updateTheme(ColorMap colorMap, boolean isMaterial) {
        if (isMaterial) {
            if (colorMap.getAppThemeResource() == R.style.AppTheme_Light) {
                setTheme(R.style.MaterialLightTheme);
            } else {
                setTheme(R.style.MaterialTheme);
            }
        } else {
            setTheme(colorMap.getAppThemeResource());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener added in onCreate stops later theme changes from calling
        // recreate() on a destroyed activity.
        colorMap.removeOnThemeColorChangeListener(onThemeColorChangeListener);
    }

    private void handleUncaughtException(Thread thread, Throwable e) {
        String firstBibleCode,secondBibleCode;

        SharedPreferences sp = getSharedPreferences("BIBLE",MODE_PRIVATE);
        // A missing key gives null, which appears in the report text as the word null.
        firstBibleCode = sp.getString("first_bible_code",null);
        secondBibleCode = sp.getString("second_bible_code",null);

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:support@developer.example")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT, getPackageName() + " Crash Report");
        intent.putExtra(Intent.EXTRA_TEXT, "The app crashed, but a report will be sent to developer to help fix the issue !\n\n"
                + "first:" + firstBibleCode + ",second:" + secondBibleCode + "\n\n"
                + getStackTrace(null, e)
                + "\n" + getPhoneInfo() +
                "\n\nThe email will be sent to app developer. Please do not remove the above content.");

        // When no email app exists, the exception is swallowed so the activity is still finished
        // and the process still killed below.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        finish();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void grantPermission(Context context,
                                 Intent intent,
                                 String packageName,
                                 List<Uri> imageUris) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    private String getStackTrace(final String title, final Throwable throwable) {
        final StringWriter errors = new StringWriter();
        final PrintWriter pw = new PrintWriter(errors);
        if (title != null && !TextUtils.isEmpty(title)) {
            pw.println(title);
        }
        Throwable cause = throwable;
        // printStackTrace already lists the Caused by chain, so each nested cause is then printed
        // a second time as its own full trace.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        final String stacktraceAsString = errors.toString();
        pw.close();
        return stacktraceAsString;
    }
    /**
     * Builds newline-separated KEY=value lines, such as SCREEN_WIDTH=1080 SCREEN_HEIGHT=1920,
     * followed by locale, Build fields and the app version name.
     */
    public String getPhoneInfo() {
        // height and width
        String screen = "\nSCREEN_WIDTH=" + getResources().getDisplayMetrics().widthPixels
                + " SCREEN_HEIGHT="
                + getResources().getDisplayMetrics().heightPixels;

        String country = "\nCOUNTRY=" + Locale.getDefault().getCountry()
                + " LANGUAGE=" + Locale.getDefault().getLanguage();

        // ROM version
        String deviceInfo = "\nMANUFACTURER=" + Build.MANUFACTURER;
        deviceInfo += "\nPRODUCT=" + Build.PRODUCT;
        deviceInfo += "\nBRAND=" + Build.BRAND;
        deviceInfo += "\nMODEL=" + Build.MODEL;

        // Device hardware info
        deviceInfo += "\nBOARD=" + Build.BOARD
                + "\nDEVICE=" + Build.DEVICE
                + "\nFINGERPRINT=" + Build.FINGERPRINT;
        deviceInfo += "\nHARDWARE=" + Build.HARDWARE
                + "\nHOST=" + Build.HOST
                + "\nDISPLAY=" + Build.DISPLAY
                + "\nDEVICEID=" + Build.ID;
        deviceInfo += "\nUSER=" + Build.USER
                + "\nSERIAL=" + Build.SERIAL
                + "\nSDK_INT=" + Build.VERSION.SDK_INT
                + "\nANDROID_VERSION=" + Build.VERSION.RELEASE;
        // App version
        deviceInfo += "\nAPP_VERSION_NAME=" + BuildConfig.VERSION_NAME;


        return (screen + country + deviceInfo);
    }


}
