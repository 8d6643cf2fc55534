/*
 * Adapts one stored object, delegate, to twelve unrelated callback interfaces. Most methods cast
 * delegate to the single type they need and then forward to it or change its state, so an instance
 * is usable only through the methods that match what it holds. The constructors decide that
 * object: a sign-in activity, a measurement host, a fresh latch, or nothing, for a swipe behavior
 * that is configured on the spot. Other methods release the latch, remap app set ID failures,
 * register event listeners, filter analytics bundles, write JSON, pad views for insets or route
 * menu clicks to the main pager.
 */
package app.misc.delegates

import analytics.AnalyticsConnectorImpl
import android.app.Application
import android.graphics.Typeface
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.WindowInsetsCompat
import api.ConnectionCallbacksHandler
import app.binding.FragmentMainBinding
import appset.AppSetIdClient
import callbacks.AdLoadCallback
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main.MainFragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.ads.rs
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.q0_2
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ViewUtils
import com.google.android.material.resources.CancelableFontCallback
import connection.ConnectionListener
import consent.ApplicationProvider
import consent.ConsentClient
import consent.ConsentSettings
import consent.ErrorReporter
import consent.Provider
import events.EventRules
import events.OnEventListener
import json.JsonEncoderConfig
import json.JsonValueWriter
import listeners.BundleEventListener
import measurement.MeasurementHost
import measurement.MeasurementService
import measurement.NetworkCallback
import java.io.IOException
import java.io.Writer
import java.util.concurrent.CountDownLatch

/**
 * delegate is the only state. Calling a method whose cast does not match the delegate's runtime
 * type throws. Every casting method also fails when delegate is null.
 */
class MultiCallbackDelegate(var delegate: Any?) :
    ConnectionListener,
    Continuation<Any?, Any?>,
    Provider,
    CancelableFontCallback.ApplyFont,
    NetworkCallback,
    OnFailureListener,
    OnSuccessListener<Any?>,
    OnCanceledListener,
    ViewUtils.OnApplyWindowInsetsListener,
    AdLoadCallback,
    MenuBuilder.Callback,
    BundleEventListener {

    constructor(activity: SignInHubActivity) : this(activity as Any?)

    constructor(host: MeasurementHost) : this(host as Any?)

    /**
     * Backs the three task listeners. The latch starts at one, so whichever of onSuccess,
     * onFailure or onCanceled runs first releases any waiting thread, and later calls leave the
     * count at zero.
     */
    constructor() : this(CountDownLatch(1))

    /**
     * Leaves delegate null, so this instance is only good for configuring the behavior it was
     * given, or for methods that never read delegate.
     */
    constructor(behavior: SwipeDismissBehavior<*>) : this(null) {
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(0)
    }

    override fun onConnectionSuspended(cause: Int) {
        (delegate as ConnectionCallbacksHandler).onConnectionSuspended(cause)
    }

    override fun onConnected() {
        (delegate as ConnectionCallbacksHandler).onConnected()
    }

    /**
     * Every call wraps the Application returned by the ApplicationProvider delegate in a new
     * ConsentClient.
     */
    override fun get(): Any {
        val application = (delegate as ApplicationProvider).get()
        return ConsentClient(application as Application)
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onResult(
        eventName: String,
        durationMs: Int,
        error: Throwable,
        filePathBytes: ByteArray,
        headers: Map<String, String>
    ) {
        (delegate as MeasurementService).onNetworkResult(eventName, durationMs, error, filePathBytes, headers)
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Ignores menu mode changes. Like onApplyWindowInsets, this never reads delegate.
     */
    override fun onMenuModeChange(menu: MenuBuilder) = Unit

    override fun apply(font: Typeface) {
        val textHelper = delegate as com.google.android.material.internal.b_2
        if (textHelper.m(font)) {
            textHelper.i(false)
        }
    }

    /**
     * Adds a listener to observe measurement events.
     *
     * @param listener The listener to register.
     */
    fun addEventListener(listener: OnEventListener) {
        val sdk = delegate as e1_2
        // The duplicate check and the add both run under the lock on sdk.e, so concurrent calls
        // here cannot store the same listener twice. A listener already stored only logs a
        // warning, and nothing is registered.
        val eventInterceptor = synchronized(sdk.e) {
            for (i in sdk.e.indices) {
                if (listener == sdk.e[i].first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            // The listener is stored paired with its a1_2 wrapper, and it is the wrapper that gets
            // registered below.
            val interceptor = a1_2(listener)
            sdk.e.add(Pair(listener, interceptor))
            interceptor
        }
        // When sdk.i is non-null, registration is tried on the calling thread. Success returns at
        // once. Any of the eight caught exceptions is logged, and control falls through.
        if (sdk.i != null) {
            try {
                sdk.i.registerOnMeasurementEventListener(eventInterceptor)
                return
            } catch (e: RemoteException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            } catch (e: BadParcelableException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            } catch (e: IllegalArgumentException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            } catch (e: IllegalStateException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            } catch (e: NetworkOnMainThreadException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            } catch (e: NullPointerException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            } catch (e: SecurityException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            } catch (e: UnsupportedOperationException) {
                Log.w(
                    sdk.a, ("Failed to register event listener on calling thread. "
                            + "Trying again on the dynamite thread.")
                )
            }
        }
        // Reached when sdk.i is null or the direct call threw one of the caught exceptions. The
        // same wrapper is then handed to sdk.b inside a q0_2. In either case the listener stays
        // stored in sdk.e.
        sdk.b(q0_2(sdk, eventInterceptor, 2))
    }

    override fun onLoaded(rewardItem: rs) {
        // Clears the loading flag under the settings lock. rewardItem is not read.
        val settings: ConsentSettings = delegate as ConsentSettings
        synchronized(settings.lock) { settings.loading = false }
    }

    override fun onEvent(bundle: Bundle) {
        val analyticsConnector: AnalyticsConnectorImpl = delegate as AnalyticsConnectorImpl
        // These two flags compare fixed constants against the rule sets, not against the bundle.
        // Only containsParameters depends on the event itself.
        val containsName = EventRules.originSet.contains("clx")
        val containsOrigin = EventRules.eventSet.contains("_ae")
        val eventParameters: MutableSet<String> = EventRules.parameterSet
        var containsParameters = false
        loop@
        for (value in eventParameters) {
            if (bundle.containsKey(value)) {
                containsParameters = true
                break@loop
            }
        }

        // Sends only when all three checks are false. For example, if originSet lacks "clx",
        // eventSet lacks "_ae" and the bundle has no key from parameterSet, the bundle itself gets
        // "_r" = 1 and goes to sdk.b in a y0_2 with "clx" and "_ae". Any true check means nothing
        // is sent.
        if (!containsName && !containsOrigin && !containsParameters) {
            bundle.putLong("_r", 1)
            val sdk =
                analyticsConnector.measurement.sdk as e1_2
            sdk.b(
                y0_2(
                    sdk, "clx", "_ae", bundle, true
                )
            )
        }
    }

    @Throws(IOException::class)
    fun write(value: Any?, writer: Writer) {
        // Every call builds a new JsonValueWriter from the encoders and null handling held by the
        // JsonEncoderConfig delegate.
        val config = delegate as JsonEncoderConfig
        val jsonWriter = JsonValueWriter(
            writer,
            config.objectEncoders,
            config.valueEncoders,
            config.fallbackEncoder,
            config.ignoreNullValues
        )
        // Calls add, finish and flush in that order. The Writer is flushed but left open for the
        // caller.
        jsonWriter.add(value)
        jsonWriter.finish()
        jsonWriter.writer.flush()
    }

    fun isLoggable(): Boolean {
        // Returns true only when the host has an empty app ID and the logger tag is loggable at
        // level 3. When an app ID is set, the logger is never consulted.
        if (TextUtils.isEmpty((delegate as MeasurementHost).appId)) {
            val logger = (delegate as MeasurementHost).logger
            MeasurementHost.checkInitialized(logger)
            if (Log.isLoggable(logger.getLogTag(), 3)) {
                return true
            }
        }
        return false
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // Adds the system window insets onto initialPadding, which is changed in place, and
        // applies the sum. Example in left-to-right layout: start 8, end 8 and bottom 0 with
        // insets left 24, right 0 and bottom 48 give 32, 8 and 48. Under direction 1,
        // right-to-left, the right inset goes to start and the left inset to end. Top stays as
        // given, and the same insets object is returned.
        initialPadding.bottom += insets.systemWindowInsetBottom
        val isRtl = view.layoutDirection == 1
        val systemWindowInsetLeft = insets.systemWindowInsetLeft
        val systemWindowInsetRight = insets.systemWindowInsetRight
        initialPadding.start += if (isRtl) systemWindowInsetRight else systemWindowInsetLeft
        initialPadding.end += if (isRtl) systemWindowInsetLeft else systemWindowInsetRight
        val start = initialPadding.start
        val top = initialPadding.top
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        view.setPaddingRelative(start, top, end, bottom)
        return insets
    }

    // Returns true only when the listener did not handle the item.
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val navigationView = delegate as com.google.android.material.navigation.d_2
        val listener = navigationView.n
        var notHandled = false
        // If navigationView.n is null, the result is false and the pager is left alone.
        if (listener != null) {
            val selectedListener = listener as androidx.fragment.app.d_2
            val fragment = selectedListener.b as MainFragment
            val binding = selectedListener.c as FragmentMainBinding
            val handled: Boolean
            // Each known item maps to one page: home is 0, all storage is 1 and settings is 2. The
            // fragment's selectedTab is set to that page, and the pager, with populatePending
            // cleared, jumps straight to it.
            when (item.itemId) {
                R.id.allStorageFragment -> {
                    com.bumptech.glide.d_2.R("storage_screen")
                    fragment.selectedTab = 1
                    val pager = binding.viewPager
                    pager.populatePending = false
                    pager.scrollToItem(1, 0, false, false)
                    handled = true
                }
                R.id.homeFragment -> {
                    com.bumptech.glide.d_2.R("home_screen")
                    fragment.selectedTab = 0
                    val pager = binding.viewPager
                    pager.populatePending = false
                    pager.scrollToItem(0, 0, false, false)
                    handled = true
                }
                R.id.settingsFragment -> {
                    com.bumptech.glide.d_2.R("settings_screen")
                    fragment.selectedTab = 2
                    val pager = binding.viewPager
                    pager.populatePending = false
                    pager.scrollToItem(2, 0, false, false)
                    handled = true
                }
                else -> handled = false
            }
            if (!handled) {
                notHandled = true
            }
        }
        return notHandled
    }

    // Retries with the fallback client for the listed status codes, otherwise maps errors to failed tasks.
    override fun then(task: Task<Any?>): Any? {
        // Worked cases: successful or canceled tasks, and failures without an ApiException, come
        // back unchanged. Status 43001, 43002, 43003 or 17 returns the fallback client's task.
        // Status 43000 or 15 returns a new failed task. Any other status, such as 8, returns the
        // original failed task.
        val appSetClient = delegate as AppSetIdClient
        var result: Task<*> = task
        if (!task.isSuccessful && !task.isCanceled) {
            val exception = task.exception
            if (exception is ApiException) {
                val statusCode = exception.statusCode
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        result = ErrorReporter.failedTask(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    } else if (statusCode == 15) {
                        result = ErrorReporter.failedTask(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    result = appSetClient.fallbackClient.getAppSetIdInfo()
                }
            }
        }
        return result
    }
}
