package com.example.mylibrary.imagespickers;

/**
 * An image on the device, known by its file path. Two Images are equal when their paths are, so
 * a selection list can find an image again by a new Image object.
 */
public class Image {
    public String path;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        String other = ((Image) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
