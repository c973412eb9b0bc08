package com.talrarex.aero.launcher.presentation.user;

/**
 * A customer logo on the home screen: an image file, or else a resource, placed at offsets x and
 * y from the corner that direction names (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right).
 */
public class UserLogo {

    private String path;
    private int direction;
    private int[] coordinates_xy;
    private int width;
    private int height;
    private int logoId;

    public UserLogo(String path, int direction, int[] coordinates_xy, int width, int height) {
        this.path = path;
        this.direction = direction;
        this.coordinates_xy = coordinates_xy;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getDirection() {
        return direction;
    }

    public int[] getCoordinates_xy() {
        return coordinates_xy;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLogoId() {
        return logoId;
    }
}
