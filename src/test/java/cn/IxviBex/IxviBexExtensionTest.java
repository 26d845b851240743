/*
 * Drives each exported function through ExtensionHost.call and checks what Robolectric's shadows
 * record, along with the status events queued on the context. The gateway tests script the SkyPay
 * and billing stubs to walk purchases through success, failure, restore and exit.
 */
package cn.IxviBex;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.util.Base64;

import cn.IxviBex.IAP.gateway.Gateway;

import com.android.vending.billing.IInAppBillingService;
import com.skymobi.pay.sdk.SkyPayServer;

import java.security.*;
import java.util.*;

import org.junit.Test;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class IxviBexExtensionTest extends ExtensionHost
{
    /**
     * The "gem" key in SKY matches the product bought below; DATA is the purchase JSON the Play
     * screen returns.
     */
    static final String SKY = "{'gateway':'sky','m_key':'k','m_id':'1','a_id':'2','gem':'7#600#Gems'}", DATA = "{'productId':'gem','purchaseToken':'t1'}";

    @Test
    public void screenFunctions() throws Exception
    {
        call("NativeNote", "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        call("Vibrate", "300");
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        call("NativeLoading", "true", "Wait");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call("NativeLoading", "false", "");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        call("NativeAlert", "Quit?", "Leave?", "Yes", "");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit?", shadowOf(alert).getTitle());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Status events are posted to the main looper, so it has to run before ctx.events holds
        // the click.
        ShadowLooper.idleMainLooper();
        assertEquals(asList("CLICK 1"), ctx.events);
    }

    @Test
    public void deviceInfo() throws Exception
    {
        Locale.setDefault(Locale.JAPAN);
        assertEquals("JP", call("CountryCode").getAsString());
        assertEquals(activity.getSystemService(WifiManager.class).getConnectionInfo().getMacAddress(), call("MacAddress").getAsString());
        assertNotEquals("none", call("NetType").getAsString());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("none", call("NetType").getAsString());
    }

    @Test
    public void logsAndAds() throws Exception
    {
        call("NativeTrace", "hello");
        call("TrackEvent", "game", "won", "gold", "3");
        assertEquals("hello", ShadowLog.getLogsForTag("IxviBex").get(0).msg);
        assertEquals("game/won/gold/3", ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(0).msg);
        call("InitExtension", "unit");
        call("ShowAd");
        // An empty unit id fails only after a second, and call's one-second idle covers that
        // before the events are read.
        call("InitExtension", "");
        assertEquals(asList("ADEVENT 0", "ADEVENT 2", "ADEVENT 0", "ADEVENT 1"), ctx.events);
    }

    @Test
    public void skyGateway() throws Exception
    {
        call("InitIAP", "{'gateway':'cmcc'}");
        assertNull(Gateway.instance);
        call("InitIAP", SKY);
        // With the stub's default payStatus the payment comes back unpaid: the toast carries the
        // stub's error_code 1, and no buy event is expected.
        assertEquals("gem", call("BuyProduct", "gem", "1").getAsString());
        assertEquals("付费失败！原因：1", ShadowToast.getTextOfLatestToast());
        // payStatus is private in the stub, hence the reflection; 102 makes the next payment end
        // in onBuySucceed gem, and 101 afterwards restores the default.
        ReflectionHelpers.setStaticField(SkyPayServer.class, "payStatus", 102);
        call("BuyProduct", "gem", "1");
        ReflectionHelpers.setStaticField(SkyPayServer.class, "payStatus", 101);
        assertEquals("付费成功6元", ShadowToast.getTextOfLatestToast());
        // sword has no entry in SKY, and its only expected outcome is onBuyFailed sword.
        call("BuyProduct", "sword", "1");
        call("MoreGame");
        call("RestorePurchase");
        call("ExitGame");
        assertEquals(asList("onInitSucceed true", "onBuySucceed gem", "onBuyFailed sword", "onBuyRestored "), ctx.events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleGateway() throws Exception
    {
        // A google gateway with no key fails setup, showing a toast and sending onInitFailed with
        // an empty level.
        call("InitIAP", "{'gateway':'google'}");
        assertEquals("GooglePlay Setup invalid JSON parameter", ShadowToast.getTextOfLatestToast());
        Gateway.instance = null;
        List<String> consumed = new ArrayList<>();
        // Answers bindService with a billing service that records each consumed token and reports
        // success.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(null, new IInAppBillingService.Stub()
        {
            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
            {
                consumed.add(purchaseToken);
                return 0;
            }
        });
        // The public key goes into the settings in Base64, and the private key signs DATA below so
        // that verification can pass.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        call("InitIAP", "{'gateway':'google','key':'" + Base64.encodeToString(keys.getPublic().getEncoded(), 0) + "'}");
        // A cancelled purchase still finishes the purchase screen, leaves no dialog showing and is
        // expected to end in onBuyFailed gem.
        assertTrue(pay(Activity.RESULT_CANCELED, "").isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(DATA.getBytes());
        pay(Activity.RESULT_OK, Base64.encodeToString(signer.sign(), 0));
        // This signature does not verify against DATA, so the buy fails and no second token is
        // consumed.
        pay(Activity.RESULT_OK, "AAAA");
        assertEquals(asList("onInitFailed ", "onInitSucceed true", "onBuyFailed gem", "onBuySucceed gem", "onBuyFailed gem"), ctx.events);
        assertEquals(asList("t1"), consumed);
    }

    /**
     * Buys gem, builds the activity the buy started and answers it with resultCode, DATA and
     * signature; 10001 must equal the request code given to launchPurchaseFlow, which
     * handleActivityResult compares.
     */
    Activity pay(int resultCode, String signature) throws Exception
    {
        call("BuyProduct", "gem", "1");
        Activity screen = launch();
        shadowOf(screen).callOnActivityResult(10001, resultCode, new Intent().putExtra("INAPP_PURCHASE_DATA", DATA).putExtra("INAPP_DATA_SIGNATURE", signature));
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
