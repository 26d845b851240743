/*
 * Holds a purchase's item type and raw JSON, and parses productId into mSku and purchaseToken into
 * mToken for consumeAsync; a missing key or malformed JSON throws JSONException.
 */
package cn.IxviBex.util;

import org.json.*;

public class Purchase
{
    String mItemType, mOriginalJson, mSku, mToken;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException
    {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.getString("productId");
        mToken = o.getString("purchaseToken");
    }

    public String toString() { return mItemType + ":" + mOriginalJson; }
}
