/*
 * Hooks SDK startup into app launch: Android creates manifest-declared content providers and calls
 * their onCreate before Application.onCreate, so VpnSdk.init runs without any host code.
 */
package com.syrorex.vpncore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class VpnProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Context is already set by the time onCreate runs; init takes the application context
        // from it and returns early if it has already run.
        VpnSdk.init(context!!)
        return true
    }

    override fun query(
        uri: Uri, projection: Array<out String>?,
        selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        TODO("Not yet implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }

    override fun update(
        uri: Uri, values: ContentValues?,
        selection: String?, selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }
}
