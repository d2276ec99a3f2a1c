/*
 * Checks that LocalDataSource counts a user id or a store set as saved only when it is non-empty:
 * an empty string or an empty set reads the same as no value at all.
 */
package com.ralroBex.common

import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.dealder.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest : AppTest() {

    /**
     * Resolved from the current test's Koin context on each access.
     */
    private val local: LocalDataSource get() = GlobalContext.get().get()

    @Test
    fun emptyValuesCountAsNotSaved() {
        // A fresh Application starts with no saved id.
        assertFalse(local.isUserIdSaved())
        local.saveUserId("")
        assertFalse(local.isUserIdSaved())
        local.saveUserId("abc")
        assertTrue(local.isUserIdSaved())

        local.saveStores(emptySet())
        assertFalse(local.isStoresSaved())
        local.saveStores(setOf("atb"))
        assertTrue(local.isStoresSaved())
    }

}
