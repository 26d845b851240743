/*
 * Forwards ActionScript's product id and integer quantity to the shared gateway's buyProduct and
 * returns its string to AIR.
 */
package cn.IxviBex;

import cn.IxviBex.IAP.gateway.Gateway;

import com.adobe.fre.*;

public class BuyProduct extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        return FREObject.newObject(Gateway.instance.buyProduct(args[0].getAsString(), args[1].getAsInt()));
    }
}
