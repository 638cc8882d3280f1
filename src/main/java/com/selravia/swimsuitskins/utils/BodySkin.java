/*
 * Maps each of the six faces of the part to its rectangle in the skin image, given as a start
 * pixel plus a width and height. getBodyPartSection turns one face into a BodyPartSection labelled
 * "Body".
 */
package com.selravia.swimsuitskins.utils;

public enum BodySkin {

    /**
     * FRONT starts at x 20, y 20 and spans 8×12 pixels, so it covers columns 20 to 27 and rows 20
     * to 31. The constructor takes startX, startY, width, height, in that order.
     */
    FRONT(0, "Front", 20, 20, 8, 12),
    RIGHT(1, "Right", 16, 20, 4, 12),
    BACK(2, "Back", 32, 20, 8, 12),
    LEFT(3, "Left", 28, 20, 4, 12),
    TOP(4, "Top", 20, 16, 8, 4),
    BOTTOM(5, "Bottom", 28, 16, 8, 4);

    private int id;
    private int width;
    private int height;
    private String displayName;
    private int startX;
    private int startY;

    BodySkin(int id, String displayName, int startX, int startY, int width, int height) {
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
        return new BodyPartSection("Body", displayName, startX, startY, width, height);
    }
}
