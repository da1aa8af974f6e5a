package com.elrotix.student.onboard;

/**
 * One onboarding page: string ids for the title and up to three lines (0 = no line) and a drawable
 * id for the picture.
 */
public class ScreenItem {
    int title, description, description2, description3, screenImg;

    public ScreenItem(int title, int description, int description2, int description3, int screenImg) {
        this.title = title;
        this.description = description;
        this.description2 = description2;
        this.description3 = description3;
        this.screenImg = screenImg;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getDescription2() {
        return description2;
    }

    public int getDescription3() {
        return description3;
    }

    public int getScreenImg() {
        return screenImg;
    }
}
