/*
 * Holds two lists of evaluation entries, praise and bad comments, each entry carrying an id, pid,
 * type and content text; neither list has an initializer, so both stay null until filled.
 */
package com.net.httpworker.entity;

import java.util.List;

public class VideoChatEvaluate {
    private List<Evaluate> praise;
    private List<Evaluate> bad_comments;

    public List<Evaluate> getBad_comments() {
        return bad_comments;
    }

    public List<Evaluate> getPraise() {
        return praise;
    }

    public static class Evaluate {
        private int id;
        private int pid;
        private int type;
        private String content;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
