/*
 * Base of the Robolectric tests. Before each test it makes a plain activity the one the AIR stub
 * hands out, creates a fresh context and clears the static gateway. call feeds a function string
 * arguments as AIR would, and launch builds the activities that call started.
 */
package cn.IxviBex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.IxviBex.IAP.gateway.Gateway;

import com.adobe.fre.*;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public abstract class ExtensionHost
{
    Activity activity;
    FREContext ctx;

    @Before
    public void start()
    {
        FREContext.activity = activity = Robolectric.setupActivity(Activity.class);
        ctx = new IxviBexExtension().createContext("");
        Gateway.instance = null;
    }

    FREObject call(String name, String... values) throws Exception
    {
        FREObject[] args = new FREObject[values.length];
        // Strings such as "-3" become ints and "true" or "false" become booleans; anything else
        // stays a string.
        for (int i = 0; i < values.length; i++)
            args[i] = values[i].matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(values[i]))
                    : values[i].matches("true|false") ? FREObject.newObject(values[i].equals("true")) : FREObject.newObject(values[i]);
        FREObject answer = ctx.getFunctions().get(name).call(ctx, args);
        System.out.println("call " + name + " " + String.join(" ", values) + " -> " + (answer == null ? null : answer.getAsString()));
        // Runs posted work up to one second ahead, so delayed callbacks such as the ad stub's
        // failed load arrive before call returns.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return answer;
    }

    Activity launch() throws Exception
    {
        Activity screen = null;
        // Drains all started intents; only those naming a component are built, and the last one
        // built is returned, or null if none.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
            if (started.getComponent() != null)
                screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        return screen;
    }
}
