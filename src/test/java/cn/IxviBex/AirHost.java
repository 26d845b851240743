/*
 * Replays a tab-separated script, one function call per line, through ExtensionHost.call, then
 * plays the device's part. It builds any activity the call started and cancels any Play screen
 * that activity opened, so every purchase ends unpaid. After each line it prints the latest toast
 * and the text of any showing dialog, skipping output identical to the last.
 */
package cn.IxviBex;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.TextView;

import java.nio.file.*;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.*;

// The example: plays AIR and the device for the calls in -Dcalls=FILE.
public class AirHost extends ExtensionHost
{
    @Test
    public void run() throws Exception
    {
        String last = "";
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
        {
            // Limit -1 keeps trailing empty fields, so a line ending in a tab passes an empty last
            // argument.
            String[] words = line.split("\t", -1);
            call(words[0], Arrays.copyOfRange(words, 1, words.length));
            Activity started = launch();
            ShadowActivity.IntentSenderRequest request = started == null ? null : shadowOf(started).getLastIntentSenderRequest();
            if (request != null) shadowOf(started).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String screen = "toast " + ShadowToast.getTextOfLatestToast() + ", dialog " + (dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView()) : "none");
            if (!screen.equals(last)) System.out.println(last = screen);
        }
    }

    /**
     * Concatenates the text of every shown TextView in view's tree, depth first and each in
     * brackets, e.g. "[Quit?][Yes]".
     */
    static String text(View view)
    {
        String shown = view instanceof TextView && view.isShown() ? "[" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shown += text(((ViewGroup) view).getChildAt(i));
        return shown;
    }
}
