/*
 * Runs parsed commands against an Android context and turns each outcome into an ActionResult.
 * execute checks the command's concrete type and either hands it to a helper for that type or
 * answers with a Failure; exceptions other than cancellation become localized failures. buildGraph
 * wires providers built on the stored context into a RuntimeComponent. initialize starts
 * background work on a pool created for each call.
 */
package app.capture;

import app.launch.AppLauncher;

import app.assistant.ui.AssistantUtils;
import app.bridge.ProviderGroup;
import app.chat.handler.Language;
import app.inject.InstanceProvider;
import app.inject.SingleCheck;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.google.android.gms.internal.play_billing.L0_2;

import composite.CombinedFactory;
import config.DefaultConfig;
import core.ErrorResult;
import core.ProviderBundle;
import emoji.Initializer;
import emoji.NamedThreadFactory;
import factory.ContextFactory;
import graph.CompositeFactory;
import jobs.JobFactory;
import model.Command;
import providers.ValueProvider;
import startup.InitCallback;
import transport.ExecutorSource;
import transport.RuntimeComponent;

import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CommandRunner implements Initializer {
    /**
     * Set by the two-argument constructor or assigned directly; buildGraph refuses to run while it
     * is null, and execute passes it unchecked to every helper.
     */
    public Context context;

    public CommandRunner() {
    }

    public CommandRunner(Context context, int i) {
        // Mode 3 keeps the given context; every other mode keeps the application context.
        switch (i) {
            case 3:
                this.context = context;
                break;
            default:
                this.context = context.getApplicationContext();
                break;
        }
    }

    /**
     * Returns at once; the work itself runs later in the ErrorResult task on a private pool.
     */
    @Override // emoji.Initializer
    public void initialize(InitCallback initCallback) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // Zero core threads and a maximum of one, so tasks run one at a time on a thread made on
        // demand; extra work waits in the unbounded deque.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), namedThreadFactory);
        // This call needs a positive keep-alive, which the 15 seconds above supplies; a zero
        // keep-alive would make it throw IllegalArgumentException.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new ErrorResult(this, initCallback, threadPoolExecutor, 12));
    }

    /**
     * Each provider field is filled in turn and later providers are built from earlier ones, so
     * the steps cannot be freely reordered.
     */
    public final RuntimeComponent buildGraph() {
        Context context = this.context;
        // Fails fast with an IllegalStateException naming the Context class, since every provider
        // below depends on the context provider.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        component.executorProvider = SingleCheck.wrap(ExecutorSource.INSTANCE);
        InstanceProvider instanceProvider = new InstanceProvider(context);
        component.contextProvider = instanceProvider;
        ContextFactory firstFactory = new ContextFactory(instanceProvider, 0);
        component.creationProvider = SingleCheck.wrap(new CombinedFactory(instanceProvider, 4, firstFactory));
        InstanceProvider contextProvider = component.contextProvider;
        component.schemaFactory = new ContextFactory(contextProvider, 2);
        ValueProvider secondProvider = SingleCheck.wrap(new ContextFactory(contextProvider, 1));
        ContextFactory schemaFactory = component.schemaFactory;
        // The store provider joins the schema factory with a second ContextFactory over the same
        // context, and this one object fills several argument slots below.
        ValueProvider storeProvider = SingleCheck.wrap(new CombinedFactory(schemaFactory, 6, secondProvider));
        component.storeProvider = storeProvider;
        DefaultConfig defaultConfig = new DefaultConfig();
        InstanceProvider graphContextProvider = component.contextProvider;
        CompositeFactory storeFactory = new CompositeFactory(graphContextProvider, storeProvider, defaultConfig, 15, false);
        ValueProvider executorProvider = component.executorProvider;
        ValueProvider creationProvider = component.creationProvider;
        // ProviderBundle, ProviderGroup and JobFactory are built from the same executor, creation
        // and store providers and the same storeFactory, and are then combined into the runtime
        // provider.
        ProviderBundle providerBundle = new ProviderBundle(executorProvider, creationProvider, storeFactory, storeProvider, storeProvider, 5);
        ProviderGroup providerGroup = new ProviderGroup(graphContextProvider, creationProvider, storeProvider, storeFactory, executorProvider, storeProvider, storeProvider, 2);
        JobFactory jobFactory = new JobFactory(executorProvider, storeProvider, storeFactory, storeProvider);
        component.runtimeProvider = SingleCheck.wrap(new CompositeFactory(providerBundle, providerGroup, jobFactory, 9, false));
        return component;
    }

    /**
     * Returns an ActionResult instead of throwing, except for cancellation and throwables that are
     * not Exceptions; a null command fails every instanceof test, throws at command.equals, and
     * ends as the generic failure.
     */
    public final ActionResult execute(Command command, Language language) {
        try {
            boolean isCall = command instanceof Call;
            Context context = this.context;
            if (isCall) {
                return app.esp.CallActions.placeCall(context, (Call) command, language);
            }
            if (command instanceof ExternalCommand) {
                return L0_2.z(context, (ExternalCommand) command, language);
            }
            if (command instanceof Alarm) {
                return units.TextUnitFactory.setAlarm(context, (Alarm) command, language);
            }
            if (command instanceof WebSearch) {
                return AssistantUtils.performWebSearch(context, (WebSearch) command, language);
            }
            if (command instanceof OpenSettings) {
                return androidx.work.A_2.r(context, (OpenSettings) command, language);
            }
            if (command instanceof Info) {
                return info.InfoActions.answer(context, (Info) command, language);
            }
            if (command instanceof LaunchApp) {
                return AppLauncher.launchFromSpeech(context, (LaunchApp) command, language);
            }
            if (command instanceof Hardware) {
                return common.ListFactory.runHardware(context, (Hardware) command, language);
            }
            if (command instanceof Reminder) {
                return widgets.AppBarFactory.scheduleReminder(context, (Reminder) command, language);
            }
            // Security, SetName and Memory are not acted on here; each yields a Failure whose text
            // language.localize builds from two message variants.
            if (command instanceof Security) {
                return new Failure(language.localize("\u0623\u0645\u0631 \u0627\u0644\u062d\u0645\u0627\u064a\u0629 \u064a\u064f\u0646\u0641\u064e\u0651\u0630 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.", "Protection commands are handled by the main screen."));
            }
            if (command instanceof SetName) {
                return new Failure(language.localize("\u062d\u0641\u0638 \u0627\u0644\u0627\u0633\u0645 \u064a\u064f\u0646\u0641\u064e\u0651\u0630 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.", "Saving the name is handled by the main screen."));
            }
            if (command instanceof Memory) {
                return new Failure(language.localize("\u0623\u0648\u0627\u0645\u0631 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u062a\u064f\u0646\u0641\u064e\u0651\u0630 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.", "Memory commands are handled by the main screen."));
            }
            // TypeText, MainScreenCommand and RunRoutine also yield a Failure, but with one fixed
            // escaped string passed directly, without localize, so the text does not depend on the
            // language.
            if (command instanceof TypeText) {
                return new Failure("\u064a\u062a\u0645 \u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.");
            }
            if (command instanceof MainScreenCommand) {
                return new Failure("\u064a\u062a\u0645 \u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.");
            }
            if (command instanceof RunRoutine) {
                return new Failure("\u064a\u062a\u0645 \u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631 \u0645\u0646 \u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629.");
            }
            // Unknown is tested with equals against its shared INSTANCE rather than by type; its
            // localized reply points the user to a help command.
            if (command.equals(Unknown.INSTANCE)) {
                return new Failure(language.localize("\u0644\u0645 \u0623\u0641\u0647\u0645 \u0627\u0644\u0623\u0645\u0631. \u0642\u0644 \u00ab\u0645\u0633\u0627\u0639\u062f\u0629\u00bb \u0644\u0645\u0639\u0631\u0641\u0629 \u0645\u0627 \u064a\u0645\u0643\u0646\u0646\u064a \u0641\u0639\u0644\u0647.", "I didn't understand that. Say \"help\" to see what I can do."));
            }
            // Any Command subtype without a branch above reaches this throw, so a new command type
            // needs its own branch before it.
            throw new errors.IllegalState();
        } catch (CancellationException e) {
            throw e;
        } catch (ActivityNotFoundException unused) {
            return new Failure(language.localize("\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0637\u0628\u064a\u0642 \u0639\u0644\u0649 \u0627\u0644\u062c\u0647\u0627\u0632 \u064a\u0633\u062a\u0637\u064a\u0639 \u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631.", "No app on this device can handle that."));
        } catch (SecurityException unused2) {
            return new Failure(language.localize("\u0644\u064a\u0633 \u0644\u062f\u064a \u0627\u0644\u0635\u0644\u0627\u062d\u064a\u0629 \u0644\u062a\u0646\u0641\u064a\u0630 \u0647\u0630\u0627 \u0627\u0644\u0623\u0645\u0631.", "I don't have permission to do that."));
        } catch (Exception unused3) {
            return new Failure(language.localize("\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u0646\u0641\u064a\u0630 \u0627\u0644\u0623\u0645\u0631.", "Something went wrong while running that command."));
        }
    }
}
