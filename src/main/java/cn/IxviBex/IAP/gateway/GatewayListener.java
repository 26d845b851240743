/*
 * Callbacks by which a gateway reports its setup result and each product id's purchase outcome or
 * restore.
 */
package cn.IxviBex.IAP.gateway;

public interface GatewayListener
{
    void onInitSucceed(Boolean soundOn);
    void onInitFailed();
    void onBuySucceed(String pid);
    void onBuyFailed(String pid);
    void onBuyRestored(String pid);
}
