/*
 * The country list for the country picker: every ISO country by its display name, sorted, and
 * filtered by the search text the picker's field writes through onSearchChanged.
 */
package com.lorrevio.lorrevio.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object Countries {
    private val all: List<String> =
        Locale.getISOCountries().map { Locale("", it).displayCountry }.sorted()

    var search by mutableStateOf("")
        private set

    private val _countries = MutableStateFlow(all)
    val countries: StateFlow<List<String>> = _countries.asStateFlow()

    fun onSearchChanged(input: String) {
        search = input
        _countries.value = all.filter { it.contains(input.trim(), ignoreCase = true) }
    }
}
