/*
 * Mutable row holder with one constructor for a row that has no id yet and one for a row that
 * carries its stored id.
 */
package model;

/**
 * One row of the workout-day or diet-plan-day table: a day label such as "Day 7" and its
 * "true"/"false" finished flag.
 */
public class DayItem {

    private int id;
    private String dayId;
    private String dayValue;

    public DayItem() {
    }

    /**
     * Leaves id at 0. dayValue is text, so test it with "true".equals(...) rather than as a
     * boolean.
     */
    public DayItem(String dayId, String dayValue) {
        this.dayId = dayId;
        this.dayValue = dayValue;
    }

    public DayItem(int id, String dayId, String dayValue) {
        this.id = id;
        this.dayId = dayId;
        this.dayValue = dayValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDayId() {
        return dayId;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    public String getDayValue() {
        return dayValue;
    }

    public void setDayValue(String dayValue) {
        this.dayValue = dayValue;
    }
}
