/*
 * Validates a group of check boxes. It takes one snapshot of their checked states and tests it
 * against every constraint. On failure it shows the error message in a text view, and on success
 * it hides that view.
 */
package com.galvino.doctor.utility.validation

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

class CheckBoxGroupValidator(private val checkBoxes: List<CheckBox>,
                             private val errorTextView: TextView,
                             private val errorMessage: String,
                             private vararg val constraints: CheckConstraints.CheckConstraint) : Validator {

    override fun validate(): Boolean {
        val checkedStates = checkBoxes.map { it.isChecked }
        // With no constraints this is always true.
        val isValid = constraints.all { it.isSatisfied(checkedStates) }
        if(isValid) {
            errorTextView.visibility = View.GONE
        } else {
            errorTextView.text = errorMessage
            errorTextView.visibility = View.VISIBLE
        }
        return isValid
    }

    class CheckConstraints {
        interface CheckConstraint {
            fun isSatisfied(checked: List<Boolean>): Boolean
        }

        object NoneChecked : CheckConstraint {
            /**
             * True only when every box is checked, and also for an empty group.
             */
            override fun isSatisfied(checked: List<Boolean>) = checked.all { it }
        }

        object AnyChecked : CheckConstraint {
            /**
             * False for an empty group.
             */
            override fun isSatisfied(checked: List<Boolean>) = checked.any { it }
        }
    }
}
