package com.eldatia.jdwz.app.units.do_exercises.model;

/** One note on a question: the user's own (self) or another user's. */
public class TNotes {
    private boolean self;
    private String nickname;
    private String portrait;
    private String content;

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return content;
    }
}
