/*
 * Calls the shared gateway's exitGame and always returns null to ActionScript.
 */
package cn.IxviBex;

import cn.IxviBex.IAP.gateway.Gateway;

import com.adobe.fre.*;

public class ExitGame extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args)
    {
        Gateway.instance.exitGame();
        return null;
    }
}
