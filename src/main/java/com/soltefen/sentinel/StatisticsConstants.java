/*
 * Holds string values for statistics record types, payment methods, payment states and payment
 * statuses.
 */
package com.soltefen.sentinel;

public class StatisticsConstants {
    public static final String STATISTICS_TYPE_LAUNCH = "app_launch";
    public static final String STATISTICS_TYPE_HTTP = "app_http";
    public static final String STATISTICS_TYPE_UPLOAD = "app_upload";
    public static final String STATISTICS_TYPE_PAYMENT = "app_payment";
    public static final String STATISTICS_TYPE_EVENT = "client_event";
    public static final String STATISTICS_TYPE_UPLOAD_EVENT = "upload_statistics";
    public static final String STATISTICS_TYPE_DOWNLOAD_EVENT = "image_download_statistics";


//app_payment




    public static final String STATISTICS_PAYMENT_METHOD_WX = "weipay_app";
    /**
     * Payment method values, alongside the weipay_app constant above.
     */
    public static final String STATISTICS_PAYMENT_METHOD_AL = "alipay";
    public static final String STATISTICS_PAYMENT_METHOD_GP = "google_pay";


    /**
     * Values for payment state, a separate set from the status values below.
     */
    public static final String STATISTICS_PAYMENT_STATE_SHOW = "show";
    public static final String STATISTICS_PAYMENT_STATE_BUY = "buy";
    public static final String STATISTICS_PAYMENT_STATE_UPGRADE = "upgrade";   //升级
    public static final String STATISTICS_PAYMENT_STATE_SUCCESS = "success";

    /**
     * Equal to STATISTICS_PAYMENT_STATE_SUCCESS, so comparing strings cannot tell which of the two
     * was meant.
     */
    public static final String STATISTICS_PAYMENT_STATUS_SUCCESS = "success";
    public static final String STATISTICS_PAYMENT_STATUS_ERROR="error";



}
