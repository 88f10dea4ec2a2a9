/*
 * Validates a value from a ValueProvider against constraints and passes the outcome to an
 * ErrorDelegate, which decides how errors are shown. Each validate call ends in exactly one of
 * onValid or onInvalid(errorMessage).
 */
package com.galvino.doctor.utility.validation

class ProviderValidator<T>(private val provider: ValueProvider<T>,
                           private val errorControlDelegate: ErrorDelegate,
                           private val errorMessage: String,
                           private vararg val constraints: ValueConstraints.ValueConstraint<T>) : Validator {

    override fun validate(): Boolean {
        // provide() is called once for each constraint checked. all stops at the first failure,
        // and with no constraints the provider is never called and the value counts as valid.
        val isValidValue = constraints.all { it.isSatisfiedBy(provider.provide()) }
        if(isValidValue) {
            errorControlDelegate.onValid()
        } else {
            errorControlDelegate.onInvalid(errorMessage)
        }
        return isValidValue
    }

    class ValueConstraints {
        object NotBlankConstraint : ValueConstraint<String> {
            /**
             * Whitespace-only strings fail.
             */
            override fun isSatisfiedBy(value: String) = value.trim() != ""
        }

        interface ValueConstraint<T> {
            fun isSatisfiedBy(value: T) : Boolean
        }
    }

    interface ValueProvider<out T> {
        fun provide(): T
    }

    interface ErrorDelegate {
        fun onValid()
        fun onInvalid(message: String)
    }
}
