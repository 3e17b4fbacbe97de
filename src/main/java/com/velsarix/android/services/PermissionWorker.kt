/*
 * WorkManager worker that runs a permission status check and reports success whenever the check
 * returns.
 */
package com.velsarix.android.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PermissionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        PermissionWorkScheduler.checkPermissionStatus(applicationContext)
        return Result.Success()
    }
}
