/*
 * Room entity keyed by disease name; toString yields the bare name.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Disease(@PrimaryKey val name: String) {

    override fun toString(): String = name
}
