// Stand-in for dev.b3nedikt.reword (not served by the registries here), written from the app's calls.
package dev.b3nedikt.reword

import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

/**
 * Reword re-reads inflated views' texts from strings replaced at run time. This app replaces
 * none, so the inflated views pass through as the inflater made them.
 */
object RewordInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult = chain.proceed(chain.request())
}
