/*
 * The same kind of table for the part labelled "Left Arm". Each of the six faces is a start pixel
 * and a size in the skin image, and getBodyPartSection wraps one face as a section.
 */
package com.selravia.swimsuitskins.utils;

public enum LeftArmSkin {

    FRONT(0, "Front", 44, 20, 4, 12),
    RIGHT(1, "Right", 40, 20, 4, 12),
    BACK(2, "Back", 52, 20, 4, 12),
    LEFT(3, "Left", 48, 20, 4, 12),
    /**
     * TOP and BOTTOM are 4×4 squares on row 16, directly above the 4×12 sides that start at row
     * 20. For example, TOP covers x 44 to 47 and y 16 to 19.
     */
    TOP(4, "Top", 44, 16, 4, 4),
    BOTTOM(5, "Bottom", 48, 16, 4, 4);


    private int id;
    private int width;
    private int height;
    private String displayName;
    private int startX;
    private int startY;

    LeftArmSkin(int id, String displayName, int startX, int startY, int width, int height) {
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
        return new BodyPartSection("Left Arm", displayName, startX, startY, width, height);
    }
}
