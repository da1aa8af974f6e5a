package com.elrotix.student.ui.placement.model;

/**
 * An employment type code and name (personal, government, ...).
 */
public class employmentlist {
    String id,name;

    public employmentlist(String id, String name) {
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
