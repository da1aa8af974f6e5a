/*
 * Holds a code and a display name for one status entry; toString yields just the name, so views
 * that render the object as text show the name and the code can be read back from the chosen item.
 */
package com.elrotix.student.ui.placement.model;

public class PlacementStatuslist {
    String placementcode,placementname;

    public PlacementStatuslist(String placementcode, String placementname) {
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

        // Gives the name only, or null when the name is null.
        return (getPlacementname());
    }
}
