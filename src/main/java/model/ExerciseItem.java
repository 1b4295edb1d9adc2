/*
 * Mutable row holder for one exercise in which every value is text, including the done flag.
 * markDone changes only this object, so the change lasts only if the caller stores the item again.
 */
package model;

/**
 * One row of the exercise table: the day it belongs to, its name, repeat text, drawable name,
 * steps, done flag ("true"/"false"), video address and duration text.
 */
public class ExerciseItem {

    /**
     * 0 until it is set, either by the nine-argument constructor or by setId.
     */
    private int id;
    private String dayNo;
    private String stepsHeader;
    private String rDetail;
    private String exImg;
    private String stepsDetail;
    /**
     * Done flag kept as the text "true" or "false". Compare it with "true".equals(...), because
     * the field is null on an item built with the empty constructor.
     */
    private String oneDayValue;
    private String video;
    private String repeatDe;

    public ExerciseItem() {
    }

    /**
     * Leaves id at 0, for an item that has no stored id yet.
     */
    public ExerciseItem(String dayNo, String stepsHeader, String rDetail, String exImg, String stepsDetail,
                        String oneDayValue, String video, String repeatDe) {
        this.dayNo = dayNo;
        this.stepsHeader = stepsHeader;
        this.rDetail = rDetail;
        this.exImg = exImg;
        this.stepsDetail = stepsDetail;
        this.oneDayValue = oneDayValue;
        this.video = video;
        this.repeatDe = repeatDe;
    }

    public ExerciseItem(int id, String dayNo, String stepsHeader, String rDetail, String exImg, String stepsDetail,
                        String oneDayValue, String video, String repeatDe) {
        // Hands the eight shared fields to the other constructor and then adds the id, so both
        // forms fill those fields the same way.
        this(dayNo, stepsHeader, rDetail, exImg, stepsDetail, oneDayValue, video, repeatDe);
        this.id = id;
    }

    /** Marks this exercise as done. */
    public void markDone() {
        oneDayValue = "true";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDayNo() {
        return dayNo;
    }

    public void setDayNo(String dayNo) {
        this.dayNo = dayNo;
    }

    public String getStepsHeader() {
        return stepsHeader;
    }

    public void setStepsHeader(String stepsHeader) {
        this.stepsHeader = stepsHeader;
    }

    public String getRDetail() {
        return rDetail;
    }

    public void setRDetail(String rDetail) {
        this.rDetail = rDetail;
    }

    public String getExImg() {
        return exImg;
    }

    public void setExImg(String exImg) {
        this.exImg = exImg;
    }

    public String getStepsDetail() {
        return stepsDetail;
    }

    public void setStepsDetail(String stepsDetail) {
        this.stepsDetail = stepsDetail;
    }

    public String getOneDayValue() {
        return oneDayValue;
    }

    public void setOneDayValue(String oneDayValue) {
        this.oneDayValue = oneDayValue;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getRepeatDe() {
        return repeatDe;
    }

    public void setRepeatDe(String repeatDe) {
        this.repeatDe = repeatDe;
    }
}
