/*
 * Calls the shared gateway's RestorePurchase and always returns null to ActionScript.
 */
package cn.IxviBex;

import cn.IxviBex.IAP.gateway.Gateway;

import com.adobe.fre.*;

public class RestorePurchase extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args)
    {
        Gateway.instance.RestorePurchase();
        return null;
    }
}
