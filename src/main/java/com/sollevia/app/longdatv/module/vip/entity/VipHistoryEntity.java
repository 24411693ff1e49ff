/*
 * Holds one record's id, an int payType, and price, cardName and time as Strings. The accessors
 * apply no checks. Ints read 0 and Strings null until set.
 */
package com.sollevia.app.longdatv.module.vip.entity;

public class VipHistoryEntity {
    private int id;
    private int payType;
    /**
     * price is a String and is not parsed into a number here, so any arithmetic must convert it
     * first.
     */
    private String price;
    private String cardName;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
