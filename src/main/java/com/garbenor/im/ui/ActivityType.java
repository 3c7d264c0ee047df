package com.garbenor.im.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the chat screens.
 */
public final class ActivityType {
    public static final String EXTRA_CHAT_TYPE = "chat_type";
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_NICK_NAME = "nick_name";

    private ActivityType() {
    }

    /**
     * Opens the conversation with user; chatType is the kind of chat (1 is a one-to-one chat) and
     * nickName the title shown, the user's id when it is empty.
     */
    public static void launchChatActivity(Activity activity, int chatType, String user, String nickName) {
        // ChatActivity reads the user and the nick name back under these same keys. A null or
        // empty nickName makes it show user as the title.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(EXTRA_CHAT_TYPE, chatType);
        intent.putExtra(EXTRA_USER, user);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        activity.startActivity(intent);
    }
}
