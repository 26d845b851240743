/*
 * AIR's entry point: any context type gets a new IxviBexExtContext, and initialize and dispose do
 * nothing.
 */
package cn.IxviBex;

import com.adobe.fre.*;

public class IxviBexExtension implements FREExtension
{
    @Override
    public void initialize()
    {
    }

    @Override
    public FREContext createContext(String contextType)
    {
        return new IxviBexExtContext();
    }

    @Override
    public void dispose()
    {
    }
}
