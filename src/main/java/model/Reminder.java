/*
 * Mutable holder for one reminder row. The time, the switch and all seven day flags are text, so
 * callers parse the time and compare the flags with equals.
 */
package model;

/**
 * One stored reminder: its "HH:mm" time, its "on"/"off" switch and a "true"/"false" flag for
 * each weekday, Sunday through Saturday.
 */
public class Reminder {

    /**
     * 0 for a reminder built without it. The ten-argument constructor or setId gives the stored
     * id.
     */
    private int id;
    /**
     * AdHelper.scheduleAlarm and cancelAlarm take the hour and minute as ints, so "07:30" must be
     * split into 7 and 30, which gives request code 730.
     */
    private String time;
    /**
     * "on" or "off" as text, and null on a reminder made with the empty constructor.
     */
    private String onOff;
    private String sunValue;
    private String monValue;
    private String tueValue;
    private String wedValue;
    private String thuValue;
    private String friValue;
    private String satValue;

    public Reminder() {
    }

    /**
     * Day flags come Sunday first, the same order as Calendar.SUNDAY through Calendar.SATURDAY.
     */
    public Reminder(String time, String onOff, String sunValue, String monValue, String tueValue, String wedValue,
                    String thuValue, String friValue, String satValue) {
        this.time = time;
        this.onOff = onOff;
        this.sunValue = sunValue;
        this.monValue = monValue;
        this.tueValue = tueValue;
        this.wedValue = wedValue;
        this.thuValue = thuValue;
        this.friValue = friValue;
        this.satValue = satValue;
    }

    public Reminder(int id, String time, String onOff, String sunValue, String monValue, String tueValue,
                    String wedValue, String thuValue, String friValue, String satValue) {
        // Reuses the nine-argument constructor for every value but the id, so both forms fill the
        // fields the same way.
        this(time, onOff, sunValue, monValue, tueValue, wedValue, thuValue, friValue, satValue);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public String getSunValue() {
        return sunValue;
    }

    public void setSunValue(String sunValue) {
        this.sunValue = sunValue;
    }

    public String getMonValue() {
        return monValue;
    }

    public void setMonValue(String monValue) {
        this.monValue = monValue;
    }

    public String getTueValue() {
        return tueValue;
    }

    public void setTueValue(String tueValue) {
        this.tueValue = tueValue;
    }

    public String getWedValue() {
        return wedValue;
    }

    public void setWedValue(String wedValue) {
        this.wedValue = wedValue;
    }

    public String getThuValue() {
        return thuValue;
    }

    public void setThuValue(String thuValue) {
        this.thuValue = thuValue;
    }

    public String getFriValue() {
        return friValue;
    }

    public void setFriValue(String friValue) {
        this.friValue = friValue;
    }

    public String getSatValue() {
        return satValue;
    }

    public void setSatValue(String satValue) {
        this.satValue = satValue;
    }
}
