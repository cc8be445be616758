package com.eldatia.jdwz.app.units.do_exercises.model;

/** A paper's configuration. */
public class TPConfig {
    /** Which sections a question shows. */
    public static class Body {
        public boolean analyze;
        public boolean info;
        public boolean note;
        public boolean statistics;
    }
}
