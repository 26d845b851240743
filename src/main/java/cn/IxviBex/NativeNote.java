/*
 * Shows ActionScript's string as a long toast over the AIR activity.
 */
package cn.IxviBex;

import android.widget.Toast;

import com.adobe.fre.*;

public class NativeNote extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        Toast.makeText(ctx.getActivity(), args[0].getAsString(), Toast.LENGTH_LONG).show();
        return null;
    }
}
