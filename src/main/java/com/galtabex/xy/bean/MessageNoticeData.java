/*
 * Read-only notice item. msgType selects how msgContent is decoded: as WhisperMessage for 1 and as
 * MegaphoneMessage for 2. msgStatus gives the delivery state.
 */
package com.galtabex.xy.bean;

/**
 * 消息通知；msgContent 是发送时的内容（JSON）
 */
public class MessageNoticeData {

    /** 1 悄悄话，2 传声筒 */
    private int msgType;
    /** 1 等待发送，2 已送达，其他 失败 */
    private int msgStatus;
    private long createTime;
    /**
     * Stays a JSON string here; decoding it into one of the nested classes is left to the reader.
     */
    private String msgContent;

    public int getMsgType() {
        return msgType;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    /**
     * 悄悄话内容
     */
    public static class WhisperMessage {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * 传声筒内容和回复
     */
    public static class MegaphoneMessage {
        private String content;
        private String airfoneName;
        /**
         * Only megaphone messages carry reply fields; WhisperMessage has content alone.
         */
        private String replyContent;
        /** 回复图片的路径，拼在 Api.oss 后面 */
        private String replyImg;

        public String getContent() {
            return content;
        }

        public String getAirfoneName() {
            return airfoneName;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyImg() {
            return replyImg;
        }
    }
}
