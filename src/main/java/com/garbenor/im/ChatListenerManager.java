/*
 * Holds an on/off flag for chat listening; it starts open, since mClosed defaults to false.
 */
package com.garbenor.im;

/**
 * 聊天消息监听的开关；关闭时不再接收聊天推送
 */
public class ChatListenerManager {
    private boolean mClosed;

    public void setChatListenerStatus(boolean isClose) {
        mClosed = isClose;
    }

    public boolean isClosed() {
        return mClosed;
    }
}
