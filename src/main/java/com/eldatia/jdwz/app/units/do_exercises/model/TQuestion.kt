package com.eldatia.jdwz.app.units.do_exercises.model

/** A question; options are lettered A, B, … and [answer] holds the right letters in order. */
class TQuestion {
    var id: String? = null
    var type: String? = null
    var typeName: String? = null
    var topic: String? = null
    var options: MutableList<String> = mutableListOf()
    var answer: String? = null
    var analysis: String? = null
    var material: MutableList<String>? = null
    /** The letters the user picked. */
    var picks: MutableList<String> = mutableListOf()
    var notes: MutableList<TNotes> = mutableListOf()
    /** The next page of notes to load from the server. */
    var page = 1
    var collect = false
    var enable = true
    /** Answering again: statistics, analysis and notes stay hidden. */
    var change = false

    val isCheckOptions get() = picks.isNotEmpty()

    val isRight get() = picks.sorted().joinToString("") == answer

    class QuestionType {
        companion object {
            val single = "single"
        }
    }
}
