// Stand-in for Play's billing service: v3 in-app items; its purchase screen can only be left unpaid.
package com.android.vending.billing;

import android.app.*;
import android.content.Intent;
import android.os.*;

public interface IInAppBillingService
{
    default int isBillingSupported(int apiVersion, String packageName, String type)
    {
        return apiVersion == 3 && type.equals("inapp") ? 0 : 3;
    }

    default Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
    {
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
        Bundle answer = new Bundle();
        // Puts no RESPONSE_CODE, so callers read 0; Play's service includes it.
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    default int consumePurchase(int apiVersion, String packageName, String purchaseToken)
    {
        // Succeeds for any token, unlike Play's service.
        return 0;
    }

    class Stub extends Binder implements IInAppBillingService
    {
        public static IInAppBillingService asInterface(IBinder binder)
        {
            return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : new Stub();
        }
    }
}
