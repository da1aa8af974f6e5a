/*
 * Holds one row of the list loaded in RojgarMelaActivity, built from the JSON keys dist, block,
 * Address, RojgarmelaDate and ContactNo, in that order.
 */
package com.elrotix.student.ui.placement.model;

public class RojgarMelalist {
    String dist;
    String block;
    String Address;
    /**
     * The date is the server's raw string, with no parsing, so its format is whatever the service
     * sends.
     */
    String RojgarmelaDate;
    /**
     * Kept as a string, so leading zeros or a plus sign are preserved.
     */
    String ContactNo;

    /**
     * The argument order has to match the order in which RojgarMelaActivity reads the five JSON
     * fields, since all five are strings.
     */
    public RojgarMelalist(String dist, String block, String address, String rojgarmelaDate, String contactNo) {
        this.dist = dist;
        this.block = block;
        Address = address;
        RojgarmelaDate = rojgarmelaDate;
        ContactNo = contactNo;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRojgarmelaDate() {
        return RojgarmelaDate;
    }

    public void setRojgarmelaDate(String rojgarmelaDate) {
        RojgarmelaDate = rojgarmelaDate;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }
}
