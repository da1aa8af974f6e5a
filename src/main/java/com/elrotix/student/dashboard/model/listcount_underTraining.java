/*
 * Holds one count of those under training as a string, given to the constructor and read or
 * replaced through the matching getter and setter.
 */
package com.elrotix.student.dashboard.model;

public class listcount_underTraining {
    String no_of_undertarining;

    public listcount_underTraining(String no_of_undertarining) {

        this.no_of_undertarining = no_of_undertarining;
    }

    public String getNo_of_undertarining() {
        return no_of_undertarining;
    }

    public void setNo_of_undertarining(String no_of_undertarining) {
        this.no_of_undertarining = no_of_undertarining;
    }
}
