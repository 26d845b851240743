/*
 * Hands Gateway.Init the AIR activity, the extension context as its listener, and ActionScript's
 * first argument as the settings string.
 */
package cn.IxviBex;

import cn.IxviBex.IAP.gateway.Gateway;

import com.adobe.fre.*;

public class InitIAP extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        Gateway.Init(ctx.getActivity(), (IxviBexExtContext) ctx, args[0].getAsString());
        return null;
    }
}
