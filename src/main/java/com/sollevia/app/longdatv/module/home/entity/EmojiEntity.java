/*
 * Holds one emoji string, which is null until set.
 */
package com.sollevia.app.longdatv.module.home.entity;

public class EmojiEntity {
    private String emoji;

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }
}
