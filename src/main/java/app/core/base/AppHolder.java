package app.core.base;

import android.content.Context;

/** Holds the application context for code that has no other way to reach it. */
public class AppHolder {
    public static Context context;
}
