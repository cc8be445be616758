package com.eldatia.jdwz.app.units.do_exercises

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion
import com.eldatia.jdwz.app.units.do_exercises.viewmodel.DoExerciseViewModel
import com.google.gson.Gson
import java.util.concurrent.Executors

/** Sends answers to the app's server, in the order they were queued. */
class SubmitHelper {
    private val queue = Executors.newSingleThreadExecutor()

    /** Sends the answered questions' answers, each its id and picks, off the main thread. */
    fun addSubmitQueue(questions: List<TQuestion>) {
        val answers = questions.filter { it.isCheckOptions }.map { mapOf("id" to it.id, "picks" to it.picks.toList()) }
        if (answers.isEmpty()) return
        val body = Gson().toJson(answers)
        queue.execute { DoExerciseViewModel.request("/submit", body) }
    }

    companion object {
        private val helper = SubmitHelper()

        fun instance() = helper

        /** The Activity behind a Context, or null where there is none. */
        fun findActivity(context: Context?): Activity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
