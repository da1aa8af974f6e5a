/*
 * Pairs a code with a display name, and toString returns only the name, so any view that renders
 * items through toString shows the name while the code stays with the item.
 */
package com.elrotix.student.ui.placement.model;

public class PlacementSelfRojgarlist {
    String placementcode,placementname;

    public PlacementSelfRojgarlist(String placementcode, String placementname) {
        this.placementcode = placementcode;
        this.placementname = placementname;
    }

    public String getPlacementcode() {
        return placementcode;
    }

    public void setPlacementcode(String placementcode) {
        this.placementcode = placementcode;
    }

    public String getPlacementname() {
        return placementname;
    }

    public void setPlacementname(String placementname) {
        this.placementname = placementname;
    }

    @Override
    public String toString() {

        // Returns the name alone; a null name gives null.
        return (getPlacementname());
    }
}
