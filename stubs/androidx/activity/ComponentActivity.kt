// Stand-in for androidx.activity:activity ComponentActivity: an Activity that is a LifecycleOwner and
// ViewModelStoreOwner, owns an OnBackPressedDispatcher and a NavigationEventDispatcher (Compose back handlers and
// dialogs) and hands out activity-result launchers.
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.NavigationEventInput
import androidx.navigationevent.OnBackCompletedFallback
import kotlin.reflect.KClass

/**
 * Request codes are numbered from 0xA000, and results reach the callback as soon as they arrive.
 * Unlike androidx, a launcher may be registered after the activity has started without an
 * exception. Results are also not held back until the activity is started again.
 */
open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
    NavigationEventDispatcherOwner {

    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** An activity made again for a changed configuration takes over the view models of the one it replaces. */
    override val viewModelStore: ViewModelStore by lazy { lastNonConfigurationInstance as? ViewModelStore ?: ViewModelStore() }

    @Deprecated("Deprecated in Java")
    override fun onRetainNonConfigurationInstance(): Any = viewModelStore

    /** Builds view models the way Android's default factory does: (Application) if declared, else (). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Unlike the androidx default factory (SavedStateViewModelFactory), no SavedStateHandle is
        // ever supplied: a view model needing one matches neither constructor here, so
        // getDeclaredConstructor throws NoSuchMethodException.
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
            val type = modelClass.java
            val withApp = type.constructors.firstOrNull {
                it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(Application::class.java)
            }
            @Suppress("UNCHECKED_CAST")
            return if (withApp != null) withApp.newInstance(application) as T
            else type.getDeclaredConstructor().newInstance()
        }
    }

    val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /** The back input of the navigation-event dispatcher: what the device's back key sends to Compose. */
    private class BackInput : NavigationEventInput() {
        var hasEnabledHandlers = false

        override fun onHasEnabledHandlersChanged(hasEnabledHandlers: Boolean) {
            this.hasEnabledHandlers = hasEnabledHandlers
        }

        fun back() = dispatchOnBackCompleted()
    }

    private val backInput = BackInput()

    override val navigationEventDispatcher: NavigationEventDispatcher =
        NavigationEventDispatcher(OnBackCompletedFallback { onBackPressedDispatcher.onBackPressed() })
            .also { it.addInput(backInput) }

    // --- activity results: one request code per registered launcher ---

    private class Registration<I, O>(
        val contract: ActivityResultContract<I, O>,
        val callback: ActivityResultCallback<O>,
    ) {
        fun deliver(resultCode: Int, data: Intent?) = callback.onActivityResult(contract.parseResult(resultCode, data))
    }

    private val registrations = HashMap<Int, Registration<*, *>>()
    private var nextRequestCode = 0xA000

    /** The request codes of keyed (Compose) launchers, saved with the activity's state. */
    private var keyedCodes = HashMap<String, Int>()

    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> = register(nextRequestCode++, contract, callback)

    /** A launcher under a saved key keeps its request code in the activity made again, so a result reaches it there. */
    fun <I, O> registerForActivityResult(
        key: String,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> = register(keyedCodes.getOrPut(key) { nextRequestCode++ }, contract, callback)

    private fun <I, O> register(
        requestCode: Int,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        val registration = Registration(contract, callback)
        registrations[requestCode] = registration
        return object : ActivityResultLauncher<I>() {
            /**
             * Unlike androidx, which throws IllegalStateException when an unregistered launcher is
             * launched, this launcher still launches after unregister, and its result falls
             * through to the activity's own onActivityResult.
             */
            override fun launch(input: I) {
                val synchronous = contract.getSynchronousResult(this@ComponentActivity, input)
                if (synchronous != null) {
                    Handler(Looper.getMainLooper()).post { callback.onActivityResult(synchronous.value) }
                    return
                }
                val intent = contract.createIntent(this@ComponentActivity, input)
                if (intent.action == ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
                    val permissions = intent.getStringArrayExtra(
                        ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS
                    ) ?: emptyArray()
                    requestPermissions(permissions, requestCode)
                } else {
                    // An IntentSenderRequest intent is started here as a plain activity, where
                    // androidx starts its IntentSender with startIntentSenderForResult.
                    @Suppress("DEPRECATION")
                    startActivityForResult(intent, requestCode)
                }
            }

            override fun unregister() {
                registrations.remove(requestCode)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val registration = registrations[requestCode]
        if (registration != null) registration.deliver(resultCode, data)
        else @Suppress("DEPRECATION") super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val registration = registrations[requestCode]
        if (registration != null) {
            val data = Intent()
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
            registration.deliver(RESULT_OK, data)
        } else {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // --- lifecycle ---

    /** What rememberSaveable kept when the activity was last saved, as Android's saved state registry keeps it. */
    internal var savedComposeState: Map<String, List<Any?>>? = null

    /** The registry of the activity's Compose content (ComposeHost), saved with the activity's state. */
    internal var saveableStateRegistry: androidx.compose.runtime.saveable.SaveableStateRegistry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        savedComposeState = savedInstanceState?.getSerializable(COMPOSE_STATE) as? Map<String, List<Any?>>
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (savedInstanceState?.getSerializable(RESULT_CODES) as? HashMap<String, Int>)?.let { codes ->
            keyedCodes = codes
            nextRequestCode = maxOf(nextRequestCode, (codes.values.maxOrNull() ?: 0) + 1)
        }
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(RESULT_CODES, keyedCodes)
        saveableStateRegistry?.let { registry -> outState.putSerializable(COMPOSE_STATE, HashMap(registry.performSave().mapValues { ArrayList(it.value) })) }
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        // The view models are cleared even when an observer fails (Compose's scene can throw as it closes)
        try {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } finally {
            if (!isChangingConfigurations) viewModelStore.clear()
            super.onDestroy()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (backInput.hasEnabledHandlers) backInput.back() else onBackPressedDispatcher.onBackPressed()
    }

    private companion object {
        const val COMPOSE_STATE = "androidx.compose.saveable"
        const val RESULT_CODES = "androidx.activity.result.codes"
    }
}
