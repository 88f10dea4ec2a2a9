/*
 * Validates an EditText's current text against string rules and reports the result through its
 * TextInputLayout. When every rule holds, the layout's error is switched off. Otherwise the layout
 * shows either the empty message or the invalid message, and the field takes focus. The nested
 * rules are stateless checks, and two of them share the IntParser companion for parsing integers.
 */
package com.galvino.doctor.utility.validation

import android.support.design.widget.TextInputLayout
import android.util.Patterns
import android.widget.EditText
import java.util.regex.Pattern

class EditTextValidator(private val editText: EditText,
                        private val textInputLayout: TextInputLayout,
                        private val emptyErrorMessage: String,
                        private val invalidErrorMessage: String,
                        private vararg val constraints: Rules.StringRule) : Validator {

    override fun validate(): Boolean {
        val isValidString = constraints.all { it.matches(editText.text.toString()) }
        when {
            isValidString -> textInputLayout.isErrorEnabled = false
            else -> {
                // Only zero-length text gets the empty message; whitespace such as "  " that fails
                // NotBlankRule gets the invalid one.
                textInputLayout.error = when {
                    editText.text.isEmpty() -> emptyErrorMessage
                    else -> invalidErrorMessage
                }
                editText.requestFocus()
            }
        }
        return isValidString
    }

    class Rules {

        interface StringRule {
            fun matches(input: String): Boolean
        }

        object NotBlankRule : StringRule {
            override fun matches(input: String) = input.trim() != ""
        }

        object EmailRule : StringRule {
            override fun matches(input: String) = Patterns.EMAIL_ADDRESS.matcher(input).matches()
        }

        object IntegerRule : StringRule {
            override fun matches(input: String) = IntParser.parse(input) != null
        }

        class LengthRule(private val min: Int = 0, private val max: Int = Int.MAX_VALUE) : StringRule {
            /**
             * Both bounds are inclusive: LengthRule(2, 5) accepts "ab" through "abcde".
             */
            override fun matches(input: String)  = input.length in min..max
        }

        class IntRangeRule(private val min: Int = Int.MIN_VALUE, private val max: Int = Int.MAX_VALUE) : StringRule {
            override fun matches(input: String) = IntParser.parse(input)?.run { this in min..max } ?: false
        }

        companion object IntParser {
            /**
             * Any parse failure gives null instead of an exception, for example "12a", or
             * "3000000000", which overflows Int.
             */
            fun parse(input: String): Int? = try { input.toInt() } catch (e: Throwable) { null }
        }

        class RegexRule(private val regExp: String) : StringRule {
            /**
             * The pattern is compiled on every call, and matches() needs the whole input to match,
             * so "[0-9]+" rejects "12a".
             */
            override fun matches(input: String): Boolean = Pattern.compile(regExp).matcher(input).matches()
        }
    }
}
