/*
 * One group of a paper as Gson fills it from the paper's "groups" array: a cover with a title and
 * an intro, then its questions, read through getters only.
 */
package com.eldatia.jdwz.app.units.do_exercises.model;

import java.util.List;

/** A group of a paper: its cover, then its questions. */
public class TQuestionGroup {
    private Cover cover;
    private List<TQuestion> questions;

    public Cover getCover() {
        return cover;
    }

    public List<TQuestion> getQuestions() {
        return questions;
    }

    public static class Cover {
        private String title;
        private String intro;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }
    }
}
