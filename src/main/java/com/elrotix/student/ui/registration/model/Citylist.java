package com.elrotix.student.ui.registration.model;

/**
 * A city code and name. toString gives the name.
 */
public class Citylist {
    String city_code;
    String city_name;

    public Citylist(String city_code, String city_name) {
        this.city_code = city_code;
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    @Override
    public String toString() {
        return city_name;
    }
}
