package com.elrotix.student.ui.placement.model;

/**
 * A job type code and name (regular, contract, daily wages).
 */
public class employementlist {
    String id,name;

    public employementlist(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {

        // Only the name is returned, so the spinner shows the name and not the code.
        return (name);
    }
}
