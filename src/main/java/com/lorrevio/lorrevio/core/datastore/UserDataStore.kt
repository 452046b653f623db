/*
 * Types the shared read-and-update store contract to the user data.
 */
package com.lorrevio.lorrevio.core.datastore

import com.lorrevio.lorrevio.core.data.UserData
import com.lorrevio.lorrevio.core.datastore.base.BaseDataStore

interface UserDataStore : BaseDataStore<UserData>
