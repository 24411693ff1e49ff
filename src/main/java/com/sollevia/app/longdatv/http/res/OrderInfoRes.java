/*
 * Mutable data holder with no logic, holding four String values that accessors copy in and out
 * unchanged.
 */
package com.sollevia.app.longdatv.http.res;

public class OrderInfoRes {

    private String order_code;
    /**
     * pay_price is a String, not a number, so it is kept exactly as given with no rounding, and a
     * caller doing arithmetic must parse it first.
     */
    private String pay_price;
    /**
     * asign and wsign are opaque Strings here; this class neither checks nor transforms them.
     */
    private String asign;
    private String wsign;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getAsign() {
        return asign;
    }

    public void setAsign(String asign) {
        this.asign = asign;
    }

    public String getWsign() {
        return wsign;
    }

    public void setWsign(String wsign) {
        this.wsign = wsign;
    }
}
