package com.eldatia.jdwz.app.utils.theme

/** The colours of the current theme. */
class ThemeModel {
    val exerciseColors = ExerciseColors()

    /** The exercise screen's colours, as ARGB values. */
    class ExerciseColors {
        val primary = 0xFF2F6FDB.toInt()
        val common333 = 0xFF333333.toInt()
        val common666 = 0xFF666666.toInt()
        val common999 = 0xFF999999.toInt()
        val commonWhite = 0xFFFFFFFF.toInt()
        val optionSelectedBack = 0xFFE3EDFC.toInt()
        val divider = 0xFFE5E5E5.toInt()
    }

    companion object {
        private val model = ThemeModel()

        fun instance() = model
    }
}
