/*
 * Loads the vendor list once, when the view model is created: off the main thread, with the result
 * posted on the main thread into state, which starts as Loading. load does the blocking download,
 * parse and match. Any exception it throws, including one for a non-success status, arrives as
 * Failure.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.backgroundrestrictions.data.dto.BackgroundRestrictionsInfoJsonAdapter
import com.zalveria.android.feature.backgroundrestrictions.data.dto.VendorRestrictions
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.ui.BaseViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The background restrictions guide: the entry of dontkillmyapp.com's vendor list for this device's
 * maker, or none when the list has no entry for it. The system property
 * "zalveria.backgroundrestrictions.url" points the list elsewhere.
 */
class BackgroundRestrictionsViewModel(private val client: OkHttpClient, private val moshi: Moshi) : BaseViewModel() {

    @JvmField
    val state = MutableLiveData<Resource<VendorRestrictions?>>(Loading())

    init {
        launch {
            Single.fromCallable { load() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.value = it }, { state.value = Failure(it) })
        }
    }

    private fun load(): Resource<VendorRestrictions?> {
        val url = System.getProperty("zalveria.backgroundrestrictions.url", "https://dontkillmyapp.com/api/v2/output.json")
        val info = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code}" }
            BackgroundRestrictionsInfoJsonAdapter(moshi).fromJson(response.body.source())
        }
        // The maker's name is lowercased and checked with in against each vendor's manufacturer
        // value. The first match wins; no match, or no vendor list, gives Success(null).
        val manufacturer = Build.MANUFACTURER.lowercase()
        return Success(info?.vendors?.firstOrNull { manufacturer in it.manufacturer })
    }
}
