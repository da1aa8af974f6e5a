package com.elrotix.student.ui.registration.model;

/**
 * Wraps the batch status code ("1", "2" or "3") as the service sends it.
 */
public class TraineeBatchStatusList {

    String status;

    public TraineeBatchStatusList(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
