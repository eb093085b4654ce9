package unnamed

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class LocaleHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Get the current locale
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

        // Modify the request by adding the locale as the Accept-Language header
        val realChain = chain as RealInterceptorChain
        val builder = realChain.e.c()
        // Only the language code is sent, so en-US becomes "en".
        builder.c("Accept-Language", locale.language)

        return realChain.a(Request(builder))
    }

}
