/*
 * Calls the shared gateway's moreGame and always returns null to ActionScript.
 */
package cn.IxviBex;

import cn.IxviBex.IAP.gateway.Gateway;

import com.adobe.fre.*;

public class MoreGame extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args)
    {
        Gateway.instance.moreGame();
        return null;
    }
}
