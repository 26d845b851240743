/*
 * Returns the active network's type name from ConnectivityManager, or "none" when
 * getActiveNetworkInfo gives null.
 */
package cn.IxviBex;

import android.content.Context;
import android.net.*;

import com.adobe.fre.*;

public class NetType extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        NetworkInfo info = ((ConnectivityManager) ctx.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return FREObject.newObject(info == null ? "none" : info.getTypeName());
    }
}
