package unnamed

import com.zalveria.android.util.PermissionHelper

/** Runs onGranted once the app may read the storage (asking for it first). */
fun PermissionHelper.readStorageRationale(onGranted: () -> Unit) = withReadStoragePermission(onGranted, null)
