/* Stand-in for the channel SDK: a purchase asked for by the game. */
package xinkuai.mobile.framework.object;

/**
 * Each setter stores its argument unchanged in its public field; the stub's Game.pay reads only
 * orderId.
 */
public class Pay {
    public String productId, productName, productDesc, price, orderId, coinNum, serverID, serverName, roleID,
            roleName, roleLevel, vip, payNotifyUrl;
    public int buyNum;
    public void setProductId(String s) { productId = s; }
    public void setProductName(String s) { productName = s; }
    public void setProductDesc(String s) { productDesc = s; }
    public void setPrice(String s) { price = s; }
    public void setOrderId(String s) { orderId = s; }
    public void setBuyNum(int n) { buyNum = n; }
    public void setCoinNum(String s) { coinNum = s; }
    public void setServerID(String s) { serverID = s; }
    public void setServerName(String s) { serverName = s; }
    public void setRoleID(String s) { roleID = s; }
    public void setRoleName(String s) { roleName = s; }
    public void setRoleLevel(String s) { roleLevel = s; }
    public void setVip(String s) { vip = s; }
    public void setPayNotifyUrl(String s) { payNotifyUrl = s; }
}
