package com.elrotix.student.ui.registration.model;

/**
 * A sector code and name. toString gives the name, which the spinners show and filter on.
 */
public class Sectorlist {
    String sector_code;
    String sector_name;

    public Sectorlist(String sector_code, String sector_name) {
        this.sector_code = sector_code;
        this.sector_name = sector_name;
    }

    public String getSector_code() {
        return sector_code;
    }

    public String getSector_name() {
        return sector_name;
    }

    @Override
    public String toString() {
        return sector_name;
    }
}
