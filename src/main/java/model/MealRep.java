/*
 * Mutable holder with no id, so repDayNo is the only value that ties an instance to its day. Each
 * meal's two choices share a name and differ by the suffix 0 or 1.
 */
package model;

/**
 * One day of the diet plan: the day label and two choices each for the morning meal, the light
 * meal, lunch and dinner.
 */
public class MealRep {

    /**
     * Day label, the only field that tells one MealRep from another.
     */
    private String repDayNo;
    private String morningMeal0;
    private String morningMeal1;
    private String lightMeal0;
    private String lightMeal1;
    private String lunch0;
    private String lunch1;
    private String dinner0;
    private String dinner1;

    /**
     * Every field stays null until a setter fills it.
     */
    public MealRep() {
    }

    /**
     * Arguments come in pairs per meal, choice 0 before choice 1, in the order morning, light,
     * lunch, dinner. All are Strings, so a swapped pair still compiles.
     */
    public MealRep(String repDayNo, String morningMeal0, String morningMeal1, String lightMeal0, String lightMeal1,
                   String lunch0, String lunch1, String dinner0, String dinner1) {
        this.repDayNo = repDayNo;
        this.morningMeal0 = morningMeal0;
        this.morningMeal1 = morningMeal1;
        this.lightMeal0 = lightMeal0;
        this.lightMeal1 = lightMeal1;
        this.lunch0 = lunch0;
        this.lunch1 = lunch1;
        this.dinner0 = dinner0;
        this.dinner1 = dinner1;
    }

    public String getRepDayNo() {
        return repDayNo;
    }

    public void setRepDayNo(String repDayNo) {
        this.repDayNo = repDayNo;
    }

    public String getMorningMeal0() {
        return morningMeal0;
    }

    public void setMorningMeal0(String morningMeal0) {
        this.morningMeal0 = morningMeal0;
    }

    public String getMorningMeal1() {
        return morningMeal1;
    }

    public void setMorningMeal1(String morningMeal1) {
        this.morningMeal1 = morningMeal1;
    }

    public String getLightMeal0() {
        return lightMeal0;
    }

    public void setLightMeal0(String lightMeal0) {
        this.lightMeal0 = lightMeal0;
    }

    public String getLightMeal1() {
        return lightMeal1;
    }

    public void setLightMeal1(String lightMeal1) {
        this.lightMeal1 = lightMeal1;
    }

    public String getLunch0() {
        return lunch0;
    }

    public void setLunch0(String lunch0) {
        this.lunch0 = lunch0;
    }

    public String getLunch1() {
        return lunch1;
    }

    public void setLunch1(String lunch1) {
        this.lunch1 = lunch1;
    }

    public String getDinner0() {
        return dinner0;
    }

    public void setDinner0(String dinner0) {
        this.dinner0 = dinner0;
    }

    public String getDinner1() {
        return dinner1;
    }

    public void setDinner1(String dinner1) {
        this.dinner1 = dinner1;
    }
}
