/*
 * Holds a card's id, type and price, stored as given.
 */
package com.sollevia.app.longdatv.http.res;

/**
 * A VIP card: type 1 month, 2 quarter, 3 year.
 */
public class VipCardListEntity {
    private int id;
    private int type;
    /**
     * A String, so ordering needs parsing: as text, "100" sorts before "19.9".
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
