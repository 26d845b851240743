/*
 * The calls a payment gateway answers for the extension: buying, moreGame, restoring purchases and
 * exiting.
 */
package cn.IxviBex.IAP.gateway;

public interface GatewayInterface
{
    String buyProduct(String pid, int q);
    void moreGame();
    void RestorePurchase();
    void exitGame();
}
