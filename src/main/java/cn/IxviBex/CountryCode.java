/*
 * Returns the country code of the JVM's default locale, such as "JP" under Locale.JAPAN, to
 * ActionScript.
 */
package cn.IxviBex;

import com.adobe.fre.*;
import java.util.Locale;

public class CountryCode extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        return FREObject.newObject(Locale.getDefault().getCountry());
    }
}
