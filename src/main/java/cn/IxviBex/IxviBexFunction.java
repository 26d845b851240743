/*
 * Base of every exported function: call runs the subclass's run and turns any exception into a
 * printed stack trace and a null result.
 */
package cn.IxviBex;

import com.adobe.fre.*;

abstract class IxviBexFunction implements FREFunction
{
    @Override
    public FREObject call(FREContext ctx, FREObject[] args)
    {
        try
        {
            return run(ctx, args);
        }
        catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    abstract FREObject run(FREContext ctx, FREObject[] args) throws Exception;
}
