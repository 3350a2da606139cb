/*
 * One transcript sentence and its speaker channel, read from the recordText list of a
 * VCallRecordsData.
 */
package com.galtabex.xy.bean;

/**
 * 录音转出的一句文字
 */
public class CallTextRecordData {

    /** 1 主叫（A），0 被叫（B） */
    private long channelId;
    private String text;

    public long getChannelId() {
        return channelId;
    }

    public String getText() {
        return text;
    }
}
