package com.garbenor.im;

/**
 * One chat message as the server keeps it: its conversation (chat_id, the other party), sender,
 * type (16 prescription), content and time. fromSelf and the forbid-forward flag are set
 * on the device.
 */
public class XMessage {
    /**
     * The type value of a prescription message. ChatActivity acts on a tap only for this type.
     */
    public static final int TYPE_PRESCRIPTION = 16;

    private String chat_id;
    private String sender;
    private int type;
    private String content;
    private String time;
    /**
     * Not part of the server data. ChatActivity sets it from sender compared with the current uid.
     */
    private boolean fromSelf;
    private boolean mForbidForward;

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isFromSelf() {
        return fromSelf;
    }

    public void setFromSelf(boolean fromSelf) {
        this.fromSelf = fromSelf;
    }

    public boolean isForbidForward() {
        return mForbidForward;
    }

    /**
     * Defaults to false, so a message can be forwarded until this is set.
     */
    public void setmForbidForward(boolean forbidForward) {
        mForbidForward = forbidForward;
    }
}
