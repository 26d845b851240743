// Stand-in for the SkyPay SDK: signs orders, answers every payment unpaid.
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SkyPayServer
{
    private static int payStatus = 101;
    private Handler handler;

    public static SkyPayServer getInstance() { return new SkyPayServer(); }

    public int init(Handler handler)
    {
        this.handler = handler;
        return 0;
    }

    public String getSignOrderString(SkyPaySignerInfo info)
    {
        String pairs = String.join("&", info.fields);
        try
        {
            return pairs + "&signature=" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest((pairs + info.merchantPasswd).getBytes())));
        }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    public int startActivityAndPay(Activity activity, String orderInfo)
    {
        if (!orderInfo.matches(".*payPointNum=[^&].*")) return 1;
        String price = orderInfo.replaceAll(".*&price=([^&]*).*", "$1");
        handler.obtainMessage(1000, "msg_code=100&pay_status=" + payStatus + "&pay_price=" + price + "&error_code=1").sendToTarget();
        return 0;
    }
}
