/*
 * Holds three strings, agreement, description and phone, each null until set. No format is
 * checked, so phone can be any text.
 */
package com.sollevia.app.longdatv.http.res;

public class ProtocalEntityRes {
    private String agreement;
    private String description;
    private String phone;

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
