// Stand-in for the SkyPay SDK.
package com.skymobi.pay.sdk;

import java.util.*;

public class SkyPaySignerInfo
{
    String merchantPasswd;
    List<String> fields = new ArrayList<>();

    public void setMerchantPasswd(String v) { merchantPasswd = v; }
    public void setMerchantId(String v) { fields.add("merchantId=" + v); }
    public void setAppId(String v) { fields.add("appId=" + v); }
    public void setNotifyAddress(String v) { fields.add("notifyAddress=" + v); }
    public void setAppName(String v) { fields.add("appName=" + v); }
    public void setAppVersion(String v) { fields.add("appVersion=" + v); }
    public void setPayType(String v) { fields.add("payType=" + v); }
    public void setPrice(String v) { fields.add("price=" + v); }
    public void setOrderId(String v) { fields.add("orderId=" + v); }
}
