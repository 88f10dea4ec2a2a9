/*
 * Wires text fields to callbacks and styles text. bindSearch sends each text edit, through
 * addTextChangeCallbacks, into a processor whose debounced output reaches the search function. An
 * item-click listener uses the view's tag to mark a picked suggestion so that its search is
 * skipped. addTextChangeCallbacks joins up to three lambdas into one TextWatcher.
 */
package com.galvino.doctor.utility.extensions

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Shared defaults, so any callback left out of addTextChangeCallbacks does nothing.
 */
private val defaultOnTextChange = NoOpOnTextChange
private val defaultBeforeTextChange = NoOpBeforeTextChange
private val defaultAfterTextChange = NoOpAfterTextChange

fun AutoCompleteTextView.bindSearch(func: (String) -> Unit, delay: Long = 200) : Disposable {
    // Holds the latest text, with null Editable sent as "". The debounce below passes on only the
    // last value after delay ms without edits, so typing a, ab, abc each within 200 ms of the last
    // gives one func("abc").
    val searchProcessor = BehaviorProcessor.create<String>()
    addTextChangeCallbacks(
            afterTextChange = {
                searchProcessor.onNext(it?.toString() ?: "")
            }
    )
    // A non-null tag marks text set by picking a suggestion, which must not trigger a search
    setOnItemClickListener { _, _, _, _ ->
        dismissDropDown()
        tag = ""
    }
    // The tag is set at click time, before the debounced value arrives, so the subscriber sees it
    // non-null, skips that one search and clears the tag for the next edit. Disposing the returned
    // Disposable stops calls to func.
    return searchProcessor.debounce(delay, TimeUnit.MILLISECONDS)
            .subscribeBy(ErrorLogger) {
                if (tag == null)
                    func(it)
                else
                    tag = null
            }
}

fun EditText.addTextChangeCallbacks(beforeTextChange: (CharSequence?, Int, Int, Int) -> Unit = defaultBeforeTextChange,
                                    onTextChange: (CharSequence?, Int, Int, Int) -> Unit = defaultOnTextChange,
                                    afterTextChange: (Editable?) -> Unit = defaultAfterTextChange) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(text: Editable?) = afterTextChange(text)

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = beforeTextChange(text, start, count, after)

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = onTextChange(text, start, before, count)
})

fun TextView.setHighlightedText(key: String, value: String, span: CharacterStyle) {
    val spannableString = SpannableString(key + value)
    // Styles only indices 0 until key.length: key "Age: " with value "42" styles the first five
    // characters. With exclusive-exclusive, text later inserted at either edge stays unstyled.
    spannableString.setSpan(span, 0, key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
}
