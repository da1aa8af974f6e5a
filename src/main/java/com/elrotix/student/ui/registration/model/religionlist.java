/*
 * Pairs a code with its display value for one option. toString returns the value, so wherever the
 * object is rendered as text the value shows rather than the code.
 */
package com.elrotix.student.ui.registration.model;

public class religionlist {

    String ReligionCode, ReligionValues;

    public religionlist(String ReligionCode, String ReligionValues) {
        this.ReligionCode = ReligionCode;
        this.ReligionValues = ReligionValues;

    }

    public String getReligionCode() {
        return ReligionCode;
    }

    public void setReligionCode(String religionCode) {
        ReligionCode = religionCode;
    }

    public String getReligionValues() {
        return ReligionValues;
    }

    public void setReligionValues(String religionValues) {
        ReligionValues = religionValues;
    }

    @Override
    public String toString() {
        return getReligionValues();
    }
}
