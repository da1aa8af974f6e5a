package com.elrotix.student.dashboard.model;

/**
 * Holds the trainee's current stage as the text code the service sends ("0" to "5").
 */
public class student_position {
    String position;

    public student_position(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
