/*
 * Types the shared read-and-update store contract to the in-app review preferences.
 */
package com.lorrevio.lorrevio.core.datastore

import com.lorrevio.lorrevio.core.data.InAppReviewPref
import com.lorrevio.lorrevio.core.datastore.base.BaseDataStore

interface InAppReviewStore : BaseDataStore<InAppReviewPref>
