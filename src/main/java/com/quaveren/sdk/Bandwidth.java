/*
 * Estimates a transfer rate from a byte counter that only grows, sampled over time. The update
 * methods keep a baseline sample and replace the stored average only when samples are 2 to 5
 * seconds apart; the getters read that average.
 */
package com.quaveren.sdk;

public class Bandwidth {
    long lastValue = 0;
    long lastTime = 0;
    long averageValue = 0;

    public void update(String bytesString) {
        update(Long.valueOf(bytesString).longValue());
    }

    public void update(long bytes) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastTime;

        // Handle system time is changed.
        if (diffTime < 0 || diffTime> 5000) {
            lastValue = bytes;
            lastTime = currentTime;
            return;
        }

        if (diffTime < 2000) {
            return;
        }

        // Example: 500000 more bytes over 2500 ms gives 200000 bytes per second.
        averageValue = ((bytes - lastValue) * 1000L / diffTime);
        lastValue = bytes;
        lastTime = currentTime;
    }

    public long getRate() {
        return averageValue;
    }

    public long getBitrate() {
        return averageValue * 8;
    }

    public String getBitrateString() {
        // Integer division turns bits per second into whole kilobits, dropping the remainder.
        return "" + getBitrate() / 1000;
    }
}
