package cn.IxviBex.IAP.gateway;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkyMobi extends Gateway {
    public static String purchasingID;
    
    private JSONObject _config;
    /**
     * Parses the payment SDK's reply string and reports a successful payment. The handler is
     * created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built SkyMobi. It reaches _context and instance through Gateway's statics.
     */
    static class SkyMobiHandler extends Handler {
        public static final String STRING_PAY_STATUS  = "pay_status";//支付状态
        public static final String STRING_PAY_PRICE   = "pay_price";//支付金额，单位分
        public static final String STRING_CHARGE_STATUS = "3rdpay_status";//充值状态
        public static final String STRING_MSG_CODE = "msg_code";//表明支付是否成功
        public static final String STRING_ERROR_CODE = "error_code";
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only messages with this what value are handled; others fall through the switch
                // untouched.
                case ID_GET_RECHARGE_MSG: {
                    String retInfo = (String) msg.obj;
                    Map<String, String> map = new HashMap<String, String>();
                    int i = 0;
                    // Splitting on both & and = yields alternating keys and values, e.g.
                    // "msg_code=100&pay_status=102" gives [msg_code, 100, pay_status, 102]. Even
                    // indexes become keys and the next entry becomes the value, so keys and values
                    // must alternate.
                    String[] keyValues = retInfo.split("&|=");
                    for (i = 0; i < keyValues.length; i += 2) {
                        map.put(keyValues[i], keyValues[i + 1]);
                    }
                    //充值是否成功
                    int code = Integer.parseInt(map.get(STRING_MSG_CODE));
                    // Only msg_code 100 reaches the status checks; any other code takes the else
                    // branch, which requires error_code to be present.
                    if (code == 100) {
                        // Without pay_status, nothing is shown or reported.
                        if (map.get(STRING_PAY_STATUS) != null) {
                            int status = Integer.parseInt(map.get(STRING_PAY_STATUS));
                            int pay_price = Integer.parseInt(map.get(STRING_PAY_PRICE));
                            int error_code = 0;
                            // In this branch error_code is optional and stays 0 when absent.
                            if(map.get(STRING_ERROR_CODE) != null)
                            {
                                error_code = Integer.parseInt(map.get(STRING_ERROR_CODE));
                            }
                            switch (status) {
                                // Status 101 only shows a toast with the error code; the gateway
                                // listener is not told.
                                case 101: {
                                    //支付失败！
                                    Toast.makeText(_context, "付费失败！原因：" + error_code, Toast.LENGTH_LONG).show();
                                    break;
                                }
                                case 102: {
                                    // Reports purchasingID, the pid saved by the most recent
                                    // buyProduct, because the parsed map carries no product id.
                                    instance.onBuySucceed(purchasingID);
                                    
                                    //付费成功 返回值为交易成功金额
                                    Toast.makeText(_context, "付费成功" + pay_price / 100 + "元", Toast.LENGTH_LONG).show();
                                    
                                    break;
                                }
                                // Any other status is ignored.
                                default: {
                                    break;
                                }
                            }
                        }
                    } else //交易失败
                    {
                        int error_code = Integer.parseInt(map.get(STRING_ERROR_CODE));
                        Toast.makeText(_context, "付费失败！原因："+error_code, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * The only msg.what value the handler acts on.
     */
    static final int ID_GET_RECHARGE_MSG = 1000;
    /**
     * Static, so each SkyMobi construction replaces the handler, server and order string shared by
     * all instances.
     */
    private static SkyMobiHandler mPayHandler = null;
    private static SkyPayServer mSkyPayServer = null;
    private static String mOrderInfo = null;
    /**
     * appName and appVersion keep these defaults when the package lookup below fails.
     */
    private String appName = "";
    private String appVersion = "";
    
    public SkyMobi(JSONObject parameter) 
    {
        _config = parameter;
        
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        // A NameNotFoundException is swallowed; the null checks below then decide which of appName
        // and appVersion get filled.
        try {
            packageManager = _context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(_context.getPackageName(), 0);
            packageInfo = packageManager.getPackageInfo(_context.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e) {        }
        if(packageManager != null && applicationInfo != null)
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        if(packageInfo != null)
            appVersion = "" + packageInfo.versionCode;
        
        mPayHandler = new SkyMobiHandler();
        mSkyPayServer = SkyPayServer.getInstance();
        
        // A return of 0 reports init success synchronously, inside the constructor; any other
        // value reports failure. This works because Init has already set the listener.
        int ret = mSkyPayServer.init(mPayHandler);
        if (ret == 0) { onInitSucceed(true); }
        else {  onInitFailed(); }
    }

    public String buyProduct(String pid, int q)
    {        
        try
        {
            purchasingID = pid;
            // The config is keyed by product id; a missing key throws JSONException, which the
            // catch turns into onBuyFailed.
            String code = _config.getString(pid);
            if(code.length()>0)
            {
                // The entry has the form payPointNum#price#desc. The limit of 3 keeps any further
                // '#' in desc, e.g. "5#200#Gold#Pack" gives ["5", "200", "Gold#Pack"].
                String[] strarray = code.split("#", 3);
                String payPointNum = strarray[0];
                String price = strarray[1];
                String desc = strarray[2];
                
                SkyPaySignerInfo spInfo = new SkyPaySignerInfo();
                // m_key, m_id and a_id must all be in the config, or the JSONException path
                // reports failure.
                spInfo.setMerchantPasswd(_config.getString("m_key"));
                spInfo.setMerchantId(_config.getString("m_id"));
                spInfo.setAppId(_config.getString("a_id"));
                spInfo.setNotifyAddress("");
                spInfo.setAppName(appName);
                spInfo.setAppVersion(appVersion);
                spInfo.setPayType("1");
                spInfo.setPrice(price);
                // The order id is milliseconds since boot, taken from elapsedRealtime.
                spInfo.setOrderId("" + SystemClock.elapsedRealtime());
                
                String strSign = mSkyPayServer.getSignOrderString(spInfo);    
                
                // Fixed fields plus this product's pay point and description, with the signature
                // string appended after a final &.
                mOrderInfo = "payMethod=" + "sms" +
                "&systemId=" + "300024" +
                             "&channelId=" + "1_zhiyifu_" +
                             "&payPointNum=" + payPointNum +//通道的计费点
                             "&gameType=" + "0" +
                             "&orderDesc=" + desc;//商品的描述
                mOrderInfo += "&" + strSign;   

                int retCode = mSkyPayServer.startActivityAndPay(_context, mOrderInfo);
                // A return of 0 only means the pay activity was started; success is reported later
                // by SkyMobiHandler.
                if (retCode == 0) {
                    Toast.makeText(_context, "接口斯凯付费调用成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(_context, "调用接口失败" + retCode, Toast.LENGTH_LONG).show();
                    instance.onBuyFailed(pid);
                }
            }else{
                instance.onBuyFailed(pid);
            }
        }catch (JSONException e){
            e.printStackTrace();
            instance.onBuyFailed(pid);
        }
        
        // Returns the pid on every path, whatever the outcome.
        return pid;
    }
   
}
