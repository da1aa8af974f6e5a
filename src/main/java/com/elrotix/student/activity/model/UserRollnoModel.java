package com.elrotix.student.activity.model;

/**
 * Holds a trainee's roll number as text.
 */
public class UserRollnoModel {
    String Rollnumber;

    public UserRollnoModel(String Rollnumber) {
        this.Rollnumber = Rollnumber;
    }
}
