/*
 * Face table for the part labelled "Left Leg". Each of the six faces is a pixel rectangle in the
 * skin image, given as start x, start y, width and height, and getBodyPartSection returns one as a
 * section.
 */
package com.selravia.swimsuitskins.utils;

public enum LeftLegSkin {
    /**
     * The four side faces sit next to each other on row 20: RIGHT at x 0, FRONT at 4, LEFT at 8
     * and BACK at 12. Each is 4 wide, so together they span x 0 to 15.
     */
    FRONT(0, "Front", 4, 20, 4, 12),
    RIGHT(1, "Right", 0, 20, 4, 12),
    BACK(2, "Back", 12, 20, 4, 12),
    LEFT(3, "Left", 8, 20, 4, 12),
    TOP(4, "Top", 4, 16,  4, 4),
    BOTTOM(5, "Bottom", 8, 16, 4, 4);

    private int id;
    private int width;
    private int height;
    private String displayName;
    private int startX;
    private int startY;

    LeftLegSkin(int id, String displayName, int startX, int startY, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.displayName = displayName;
        this.startX = startX;
        this.startY = startY;
    }

    int getPartId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    String getDisplayName() {
        return displayName;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    BodyPartSection getBodyPartSection() {
        return new BodyPartSection("Left Leg", displayName, startX, startY, width, height);
    }
}
