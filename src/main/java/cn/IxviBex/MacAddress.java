/*
 * Returns, as a string, the MAC address that the application context's WifiManager reports for the
 * current Wi-Fi connection.
 */
package cn.IxviBex;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.adobe.fre.*;

public class MacAddress extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        WifiManager wifi = (WifiManager) ctx.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return FREObject.newObject(wifi.getConnectionInfo().getMacAddress());
    }
}
