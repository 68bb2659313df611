/*
 * Mutable holder of running stream statistics for one tid. It keeps the last send and receive
 * counters and the current, maximum and cumulative send and receive values. Lag and jitter each
 * have their own current, maximum and total. A sample count and a timestamp complete the set.
 * There is no logic here: every number starts at zero and tid starts at null. Values change only
 * through the setters, so whoever updates the bean must keep the current, max, total and count
 * values consistent with one another.
 */
package com.calnelor.cloudgame.bean;

public class StreamMonitoringBean {

    private String tid;

    private long time;

    /**
     * lastTx and lastRx are long counters, while the cur, max and all Tx/Rx values are doubles and
     * can hold fractions.
     */
    private long lastTx;

    private long lastRx;

    private double curTx;

    private double curRx;

    private double maxTx;

    private double maxRx;

    private double allTx;

    private double allRx;

    /**
     * Lag and jitter samples are ints, but their totals allLag and allJitter are longs, giving
     * room when many samples are added together.
     */
    private int curLag;

    private int maxLag;

    private long allLag;

    private int curJitter;

    private int maxJitter;

    private long allJitter;

    /**
     * Starts at 0, so any caller dividing a total by count must handle the zero case.
     */
    private int count;

    /**
     * Leaves tid null until setTid is called.
     */
    public StreamMonitoringBean() {

    }

    /**
     * Sets only tid; all statistics start at zero.
     */
    public StreamMonitoringBean(String tid) {
        this.tid = tid;
    }

    public long getAllJitter() {
        return allJitter;
    }

    public long getAllLag() {
        return allLag;
    }

    public double getAllRx() {
        return allRx;
    }

    public double getAllTx() {
        return allTx;
    }

    public int getCount() {
        return count;
    }

    public int getCurJitter() {
        return curJitter;
    }

    public int getCurLag() {
        return curLag;
    }

    public double getCurRx() {
        return curRx;
    }

    public double getCurTx() {
        return curTx;
    }

    public long getLastRx() {
        return lastRx;
    }

    public long getLastTx() {
        return lastTx;
    }

    public int getMaxJitter() {
        return maxJitter;
    }

    public int getMaxLag() {
        return maxLag;
    }

    public double getMaxRx() {
        return maxRx;
    }

    public double getMaxTx() {
        return maxTx;
    }

    public String getTid() {
        return tid;
    }

    public long getTime() {
        return time;
    }

    public void setAllJitter(long allJitter) {
        this.allJitter = allJitter;
    }

    public void setAllLag(long allLag) {
        this.allLag = allLag;
    }

    public void setAllRx(double allRx) {
        this.allRx = allRx;
    }

    public void setAllTx(double allTx) {
        this.allTx = allTx;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurJitter(int curJitter) {
        this.curJitter = curJitter;
    }

    public void setCurLag(int curLag) {
        this.curLag = curLag;
    }

    public void setCurRx(double curRx) {
        this.curRx = curRx;
    }

    public void setCurTx(double curTx) {
        this.curTx = curTx;
    }

    public void setLastRx(long lastRx) {
        this.lastRx = lastRx;
    }

    public void setLastTx(long lastTx) {
        this.lastTx = lastTx;
    }

    public void setMaxJitter(int maxJitter) {
        this.maxJitter = maxJitter;
    }

    public void setMaxLag(int maxLag) {
        this.maxLag = maxLag;
    }

    public void setMaxRx(double maxRx) {
        this.maxRx = maxRx;
    }

    public void setMaxTx(double maxTx) {
        this.maxTx = maxTx;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
