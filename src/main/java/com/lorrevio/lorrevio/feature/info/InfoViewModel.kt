/*
 * Builds the info screen's menu from stored user data and exposes it as a StateFlow. Collection
 * starts in init and runs in viewModelScope, so each new UserData emission rebuilds the list from
 * the unAuthMenuItems and authMenuItems templates and replaces the published value. The list stays
 * empty until the first emission.
 */
package com.lorrevio.lorrevio.feature.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrevio.lorrevio.core.data.UserData
import com.lorrevio.lorrevio.core.data.hasProfile
import com.lorrevio.lorrevio.core.data.isAuthorized
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.feature.info.adapter.InfoViewMenuItem
import com.lorrevio.lorrevio.feature.info.adapter.authMenuItems
import com.lorrevio.lorrevio.feature.info.adapter.unAuthMenuItems
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class InfoViewModel @Inject constructor(
    private val userDataStore: UserDataStore
) : ViewModel() {

    private val userData: Flow<UserData> = userDataStore.data

    private val _menu = MutableStateFlow<List<InfoViewMenuItem>>(emptyList())

    val menu: StateFlow<List<InfoViewMenuItem>> = _menu.asStateFlow()

    init {
        menu()
    }

    private fun menu(): Job = viewModelScope.launch {
        userData.collect { user ->
            val tempList = unAuthMenuItems.toMutableList()
            val authTempList = authMenuItems.toMutableList()
            if (user.hasProfile) {
                // Index 1 puts the profile entry second among the auth items, which needs
                // authMenuItems to have at least one element or add throws.
                authTempList.add(1, InfoViewMenuItem.EditProfile)
            } else {
                authTempList.add(1, InfoViewMenuItem.CreateProfile)
            }

            // Authorized users get the auth items ahead of the shared ones. Otherwise SignIn is
            // inserted second, which needs unAuthMenuItems to be non-empty.
            if (user.isAuthorized()) {
                tempList.addAll(0, authTempList)
            } else {
                tempList.add(1, InfoViewMenuItem.SignIn)
            }

            _menu.value = tempList
        }
    }

}
