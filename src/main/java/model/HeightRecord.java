/*
 * Mutable holder for the single settings row. Every value, numbers and switches alike, is kept as
 * text, so callers parse heights and weights themselves and compare switches as strings.
 */
package model;

/**
 * The settings row: notification and voice switches, language, the user's and parents' heights,
 * weight, gender, birth date, progress, the chosen units and the reset time.
 */
public class HeightRecord {

    /**
     * 0 until setId gives it, since the fourteen-argument constructor doesn't take it.
     */
    private int id;
    private String notification;
    private String language;
    private String voice;
    /**
     * height, fHeight and mHeight are text in the unit that heightUnit names. setHeightUnit only
     * replaces that field, so changing the unit does not convert the stored heights.
     */
    private String height;
    private String fHeight;
    private String mHeight;
    /**
     * Like the heights, weight is text in the unit that weightUnit names, and setWeightUnit does
     * not rewrite it.
     */
    private String weight;
    private String gender;
    private String bod;
    private String progressValue;
    private String weightUnit;
    private String heightUnit;
    private String pValue;
    private String resetTime;

    /**
     * Empty row with every field null, to be filled through the setters.
     */
    public HeightRecord() {
    }

    /** The values in the table's column order, key_notification through key_reset_time. */
    public HeightRecord(String notification, String language, String voice, String height, String fHeight,
                        String mHeight, String weight, String gender, String bod, String progressValue,
                        String weightUnit, String heightUnit, String pValue, String resetTime) {
        // Arguments map to fields one to one in column order. All of them are Strings, so two
        // swapped arguments still compile but store each value in the wrong field.
        this.notification = notification;
        this.language = language;
        this.voice = voice;
        this.height = height;
        this.fHeight = fHeight;
        this.mHeight = mHeight;
        this.weight = weight;
        this.gender = gender;
        this.bod = bod;
        this.progressValue = progressValue;
        this.weightUnit = weightUnit;
        this.heightUnit = heightUnit;
        this.pValue = pValue;
        this.resetTime = resetTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getFHeight() {
        return fHeight;
    }

    public void setFHeight(String fHeight) {
        this.fHeight = fHeight;
    }

    public String getMHeight() {
        return mHeight;
    }

    public void setMHeight(String mHeight) {
        this.mHeight = mHeight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(String progressValue) {
        this.progressValue = progressValue;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getPValue() {
        return pValue;
    }

    public void setPValue(String pValue) {
        this.pValue = pValue;
    }
}
