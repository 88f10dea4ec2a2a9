/*
 * Runs the validators in order and stops at the first failure, so later ones are not run.
 */
package com.galvino.doctor.utility.validation

class ValidatorGroup(private var validators: List<Validator>) {

    constructor(vararg validators: Validator) : this(validators.toList())

    fun validate() = validators.all { it.validate() }
}
