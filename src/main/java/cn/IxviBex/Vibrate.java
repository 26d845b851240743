/*
 * Vibrates the device through the activity's Vibrator service for as many milliseconds as
 * ActionScript's integer gives, e.g. 300.
 */
package cn.IxviBex;

import android.content.Context;
import android.os.Vibrator;

import com.adobe.fre.*;

public class Vibrate extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        ((Vibrator) ctx.getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(args[0].getAsInt());
        return null;
    }
}
