/*
 * Wraps a single floor URL string, set by the constructor and readable or replaceable through its
 * accessors.
 */
package com.elrotix.student.ui.registration.model;

public class Getfloordetail_VTP {

    String floorurl;

    public Getfloordetail_VTP(String floorurl) {
        this.floorurl = floorurl;
    }

    public String getFloorurl() {
        return floorurl;
    }

    public void setFloorurl(String floorurl) {
        this.floorurl = floorurl;
    }
}
