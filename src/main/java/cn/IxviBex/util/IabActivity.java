/*
 * Hosts one Play purchase screen: whoever starts it must first fill the static fields, which
 * onCreate hands to IabHelper.launchPurchaseFlow. Play's result comes back through
 * onActivityResult to caller's handleActivityResult. The wrapped listener passes the outcome on to
 * mListener and then finishes this activity.
 */
package cn.IxviBex.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.IxviBex.IAP.gateway.GooglePlay;

public class IabActivity extends Activity
{
    public static GooglePlay caller;
    public static IabHelper mHelper;
    public static IabHelper.OnIabPurchaseFinishedListener mListener;
    public static int mRequestCode;
    public static String mItemType, mExtraData, mSku;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mHelper.launchPurchaseFlow(this, mSku, mItemType, mRequestCode, (result, purchase) -> {
            mListener.onIabPurchaseFinished(result, purchase);
            finish();
        }, mExtraData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        caller.handleActivityResult(requestCode, resultCode, data);
    }
}
