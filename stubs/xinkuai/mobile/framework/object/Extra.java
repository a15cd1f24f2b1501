/* Stand-in for the channel SDK: role data submitted by the game. */
package xinkuai.mobile.framework.object;

/**
 * Setters store arguments as given; Game.submit reads only roleID.
 */
public class Extra {
    public String serverID, serverName, roleName, roleID, roleLevel, vip, moneyNum;
    public int dataType;
    public void setServerID(String s) { serverID = s; }
    public void setServerName(String s) { serverName = s; }
    public void setRoleName(String s) { roleName = s; }
    public void setRoleID(String s) { roleID = s; }
    public void setRoleLevel(String s) { roleLevel = s; }
    public void setVip(String s) { vip = s; }
    public void setMoneyNum(String s) { moneyNum = s; }
    public void setDataType(int t) { dataType = t; }
}
