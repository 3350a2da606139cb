/*
 * Read-only call record: callee, duration, time, recording file, transcription status and the
 * transcript JSON.
 */
package com.galtabex.xy.bean;

/**
 * 通话记录
 */
public class VCallRecordsData {

    private int recordingId;
    /** 被叫号码 */
    private String called;
    /** 通话时长（秒） */
    private long callDuration;
    private long createTime;
    /** 录音文件，拼在 Api.oss + "/" 后面 */
    private String recordingFile;
    /** 1 转写中，2 转写成功，3 转写失败，其他 未转 */
    private int transStatus;
    /** 转写出的文字，CallTextRecordData 列表的 JSON */
    private String recordText;

    public int getRecordingId() {
        return recordingId;
    }

    public String getCalled() {
        return called;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRecordingFile() {
        return recordingFile;
    }

    public int getTransStatus() {
        return transStatus;
    }

    public String getRecordText() {
        return recordText;
    }
}
