/*
 * Holds a single document string per item, set by the constructor and changeable through the
 * setter.
 */
package com.elrotix.student.ui.placement.model;

public class PlacementOppdoclist {
    String document ;

    public void setDocument(String document) {
        this.document = document;
    }

    public PlacementOppdoclist(String document) {
        this.document = document;
    }

    public  String getDocument() {
        return document;
    }
}
