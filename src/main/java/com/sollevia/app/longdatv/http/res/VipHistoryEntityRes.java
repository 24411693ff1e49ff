/*
 * One order record: an int id and status, a String price, the card name, and a long pay time, all
 * stored without validation.
 */
package com.sollevia.app.longdatv.http.res;

public class VipHistoryEntityRes {
    private int order_id;
    /**
     * Kept as an int exactly as set; this class attaches no meaning to its values.
     */
    private int order_status;
    /**
     * A String like the price in VipCardListEntity, so computing a total means parsing each value
     * first and handling null.
     */
    private String order_price;
    private String card_name;
    private long order_pay_time;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public long getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(long order_pay_time) {
        this.order_pay_time = order_pay_time;
    }
}
