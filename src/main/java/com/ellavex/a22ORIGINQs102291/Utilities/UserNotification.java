/*
 * UserNotification holds one notification's fields, including a message, link, dates, a read
 * marker and coupon references, all kept as strings.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

public class UserNotification {
    public String NotificationID;
    public String AppID;
    public String Message;
    public String Link;
    public String InsertDate;
    public String ShowDate;
    public String Read;
    public String CouponID;
    public String CouponModuleID;
    
    /**
     * Sets every field to an empty string so that readers never get null for a fresh instance.
     */
    public UserNotification() {
        NotificationID = "";
        AppID = "";
        Message = "";
        Link = "";
        InsertDate = "";
        ShowDate = "";
        Read = "";
        CouponID = "";
        CouponModuleID = "";
    }
}
