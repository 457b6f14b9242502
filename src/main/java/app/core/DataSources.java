/*
 * Bundles an executor and the store, reader, writer and config dependencies supplied by the caller
 * into one immutable holder declared as a PollTick. It only keeps these references and runs no
 * logic of its own.
 */
package app.core;

import app.data.Dataset;
import app.store.Store;
import app.reader.Reader;
import app.writer.Writer;
import app.config.Config;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DataSources implements PollTick {

    /**
     * The logger is named after Dataset, not after this class, so its records appear under
     * Dataset's name.
     */
    public static final Logger logger = Logger.getLogger(Dataset.class.getName());

    public final Executor executor;   // NOPMD - SingularField

    public final Store store;         // NOPMD - SingularField: injected dependency

    public final Reader reader;       // NOPMD - SingularField: injected dependency

    public final Writer writer;       // NOPMD - SingularField: injected dependency

    public final Config config;       // NOPMD - SingularField: injected dependency

    /**
     * Arguments are stored as given, with no null checks.
     */
    public DataSources(
            final Executor executor,
            final Store store,
            final Reader reader,
            final Writer writer,
            final Config config) {
        this.executor = executor;
        this.store = store;
        this.reader = reader;
        this.writer = writer;
        this.config = config;
    }

}
