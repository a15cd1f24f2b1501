/* A saved account row of table user. */
package com.weldatra.paysdk.database;

public class UserInfo {
    public int id;
    public String account;
    public String password;
}
