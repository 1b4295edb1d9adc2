/*
 * Immutable entry with no setters. image is a drawable resource id, which ImageLoader.load can
 * take directly.
 */
package model;

/**
 * One entry of the exercise instructions: its drawable, its step text and its title.
 */
public class ExerciseItem2 {

    private int image;
    private String detail;
    private String header;

    public ExerciseItem2(int image, String detail, String header) {
        this.image = image;
        this.detail = detail;
        this.header = header;
    }

    public int getImage() {
        return image;
    }

    public String getDetail() {
        return detail;
    }

    public String getHeader() {
        return header;
    }
}
