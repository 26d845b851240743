// Stand-in for the AIR runtime.
package com.adobe.fre;

import android.app.Activity;
import android.os.*;

import java.util.*;

public abstract class FREContext
{
    public static Activity activity;
    public final List<String> events = new ArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();
    public abstract void dispose();

    public Activity getActivity() { return activity; }

    /**
     * Only prints and lists events; AIR sends them to ActionScript instead.
     */
    public void dispatchStatusEventAsync(String code, String level)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("event " + code + " " + level);
            events.add(code + " " + level);
        });
    }
}
