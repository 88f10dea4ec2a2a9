/*
 * Robolectric tests of the validation helpers. EditTextValidator applies rules to an EditText and
 * puts its message on the TextInputLayout; CheckBoxGroupValidator writes to a TextView;
 * ProviderValidator reports through a delegate; ValidatorGroup runs validators in order.
 */
package com.galvino.doctor.utility

import android.support.design.widget.TextInputLayout
import android.support.v7.view.ContextThemeWrapper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.galvino.doctor.R
import com.galvino.doctor.utility.validation.CheckBoxGroupValidator
import com.galvino.doctor.utility.validation.CheckBoxGroupValidator.CheckConstraints.AnyChecked
import com.galvino.doctor.utility.validation.CheckBoxGroupValidator.CheckConstraints.NoneChecked
import com.galvino.doctor.utility.validation.EditTextValidator
import com.galvino.doctor.utility.validation.EditTextValidator.Rules
import com.galvino.doctor.utility.validation.ProviderValidator
import com.galvino.doctor.utility.validation.ValidatorGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The form rules that registration, login, the questionnaire and the prescription rest on. */
@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    /**
     * TextInputLayout needs an AppCompat-based theme, so views are created with a context wrapped
     * in AppTheme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Returns validate()'s result paired with the error left on the layout; "empty" and "invalid"
     * are the two messages the validator can set.
     */
    private fun field(text: String, vararg rules: Rules.StringRule): Pair<Boolean, CharSequence?> {
        val editText = EditText(context).apply { setText(text) }
        val layout = TextInputLayout(context).apply { addView(editText) }
        return EditTextValidator(editText, layout, "empty", "invalid", *rules).validate() to layout.error
    }

    @Test
    fun textRulesAndTheirMessages() {
        val mobile = Rules.RegexRule("^[789]\\d{9}$")
        // When every rule passes, no error is left on the layout.
        assertEquals(true to null, field("9876500001", Rules.NotBlankRule, mobile))
        // A leading 5 fails ^[789], which gives the "invalid" message, not "empty".
        assertEquals(false to "invalid", field("5876500001", Rules.NotBlankRule, mobile))
        assertEquals(false to "empty", field("", Rules.NotBlankRule))
        // Whitespace only is not empty, so NotBlankRule reports it as "invalid".
        assertEquals(false to "invalid", field("  ", Rules.NotBlankRule))
        assertFalse(field("doctor@", Rules.EmailRule).first)
        assertTrue(field("doctor@example.com", Rules.EmailRule).first)
        assertFalse(field("9", Rules.IntegerRule, Rules.IntRangeRule(10, 150)).first)
        assertFalse(field("ten", Rules.IntegerRule).first)
        // 150 passes IntRangeRule(10, 150), so both bounds are inclusive; 9 above fails the lower
        // one.
        assertTrue(field("150", Rules.IntegerRule, Rules.IntRangeRule(10, 150)).first)
        // "An" has two characters, one short of the minimum of 3.
        assertFalse(field("An", Rules.LengthRule(3, 50)).first)
    }

    @Test
    fun checkBoxesAndValuesReportTheirErrors() {
        val boxes = listOf(CheckBox(context), CheckBox(context).apply { isChecked = true })
        val error = TextView(context)
        // With one of the two boxes ticked, NoneChecked fails and writes its message into the
        // error TextView, while AnyChecked passes.
        assertFalse(CheckBoxGroupValidator(boxes, error, "tick all", NoneChecked).validate())
        assertEquals("tick all", error.text.toString())
        assertTrue(CheckBoxGroupValidator(boxes, error, "tick one", AnyChecked).validate())

        var reported: String? = null
        val delegate = object : ProviderValidator.ErrorDelegate {
            override fun onValid() { reported = null }
            override fun onInvalid(message: String) { reported = message }
        }
        // The provider yields one space, so NotBlankConstraint fails and the delegate's onInvalid
        // receives the message.
        val provider = object : ProviderValidator.ValueProvider<String> { override fun provide() = " " }
        assertFalse(ProviderValidator(provider, delegate, "no picture", ProviderValidator.ValueConstraints.NotBlankConstraint).validate())
        assertEquals("no picture", reported)
    }

    @Test
    fun aGroupStopsAtTheFirstFailure() {
        val second = EditText(context)
        val secondLayout = TextInputLayout(context).apply { addView(second) }
        val group = ValidatorGroup(
            EditTextValidator(EditText(context), TextInputLayout(context), "first", "first", Rules.NotBlankRule),
            EditTextValidator(second, secondLayout, "second", "second", Rules.NotBlankRule))
        assertFalse(group.validate())
        // The second field is empty too, so a null error on its layout shows its validator never
        // ran.
        assertNull(secondLayout.error)
    }
}
