package cn.elroria.upontu.contractionrecorder.database;

import java.util.Date;

/**
 * One row of the contractions table. An unfinished record has no end time and a duration of -1;
 * the first record has an interval of -1.
 */
public class ContractionRecord {
    private final int id;
    private final Date startTime;
    /**
     * Null for an unfinished record.
     */
    private final Date endTime;
    /**
     * Seconds, as formatSeconds shows them. It is -1 for the first record.
     */
    private final int interval;
    /**
     * Seconds. It is -1 while the record is unfinished.
     */
    private final int duration;

    ContractionRecord(int id, Date startTime, Date endTime, int interval, int duration) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public int getInterval() {
        return interval;
    }

    public int getDuration() {
        return duration;
    }
}
