/*
 * Holds two strings, is_yes and is_no, set by the constructor. toString returns only is_no, so a
 * text rendering of the object shows that value and not is_yes.
 */
package com.elrotix.student.ui.registration.model;

public class Migrantlist {
    String is_yes;
    String is_no;

    public Migrantlist(String is_yes, String is_no) {
        this.is_yes = is_yes;
        this.is_no = is_no;
    }

    public String getIs_yes() {
        return is_yes;
    }

    public void setIs_yes(String is_yes) {
        this.is_yes = is_yes;
    }

    public String getIs_no() {
        return is_no;
    }

    public void setIs_no(String is_no) {
        this.is_no = is_no;
    }


    @Override
    public String toString() {
        return getIs_no();
    }
}
