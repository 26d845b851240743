/*
 * Writes ActionScript's string to the Android log at info level under the tag IxviBex.
 */
package cn.IxviBex;

import android.util.Log;

import com.adobe.fre.*;

public class NativeTrace extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        Log.i("IxviBex", args[0].getAsString());
        return null;
    }
}
