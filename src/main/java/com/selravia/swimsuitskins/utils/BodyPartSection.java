package com.selravia.swimsuitskins.utils;

/**
 * One face of a body part within the skin texture: start x, start y, width and height.
 */
public class BodyPartSection {

    private String partName;
    private String faceName;
    private int startX;
    private int startY;
    private int width;
    private int height;

    public BodyPartSection(String partName, String faceName, int startX, int startY, int width, int height) {
        this.partName = partName;
        this.faceName = faceName;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
