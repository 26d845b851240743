/*
 * Shows an alert whose title, message, positive label and negative label are ActionScript's four
 * strings; the extension context is the click listener for both buttons.
 */
package cn.IxviBex;

import android.app.AlertDialog;

import com.adobe.fre.*;

public class NativeAlert extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        IxviBexExtContext listener = (IxviBexExtContext) ctx;
        new AlertDialog.Builder(listener.getActivity()).setTitle(args[0].getAsString()).setMessage(args[1].getAsString())
                .setPositiveButton(args[2].getAsString(), listener).setNegativeButton(args[3].getAsString(), listener).show();
        return null;
    }
}
